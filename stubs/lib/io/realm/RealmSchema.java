/*
 * Stand-in for Realm (io.realm.RealmSchema): the classes of a store, as a migration sees them.
 */
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * Returns the class's schema, or null when the store has no such class.
     */
    public RealmObjectSchema get(String className) {
        return store.tables.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (store.tables.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema table = new RealmObjectSchema(className);
        store.tables.put(className, table);
        return table;
    }

    public Set<RealmObjectSchema> getAll() {
        return new LinkedHashSet<>(store.tables.values());
    }
}
