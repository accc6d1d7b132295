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
}
