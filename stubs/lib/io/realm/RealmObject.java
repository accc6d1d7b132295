/*
 * Stand-in for Realm (io.realm.RealmObject): the base class of the stored entities. Objects read from
 * the in-memory store are marked managed; they are snapshots, so changes to them are saved only
 * through Realm.copyToRealmOrUpdate.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * The stored row this object was read from, or null for an object made by the app. Transient, so
     * neither the store's field mapping nor Gson sees it.
     */
    transient RealmStore.Row row;

    /**
     * Returns true when the object was read from a Realm, false when the app made it.
     */
    public boolean isManaged() {
        return row != null;
    }
}
