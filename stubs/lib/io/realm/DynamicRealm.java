/*
 * Stand-in for Realm (io.realm.DynamicRealm): the store as a migration sees it, by class and field
 * names instead of entity classes.
 */
package io.realm;

public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    /**
     * Adds an object of the class with the given primary key and default values elsewhere. The app
     * does not call it; a test uses it to put data of an older schema into a store before migrating.
     */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema table = store.tables.get(className);
        if (table == null || table.primaryKey == null) {
            throw new IllegalArgumentException("Class has no primary key: " + className);
        }
        RealmStore.Row row = new RealmStore.Row(table);
        row.values.put(table.primaryKey, RealmStore.convert(primaryKeyValue, table.columns.get(table.primaryKey).type));
        table.rows.add(row);
        return new DynamicRealmObject(row);
    }
}
