/*
 * Stand-in for Realm (io.realm.RealmResults): the objects a RealmQuery found, as a list of managed
 * snapshots.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<RealmStore.Row> rows;
    private final List<E> objects;

    RealmResults(Realm realm, List<RealmStore.Row> rows, List<E> objects) {
        this.realm = realm;
        this.rows = rows;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public E first() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    /**
     * Deletes the found objects from the store; the results are empty afterwards. Returns whether
     * anything was deleted.
     */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean deleted = !rows.isEmpty();
        synchronized (realm.store) {
            realm.store.delete(rows);
        }
        rows.clear();
        objects.clear();
        return deleted;
    }
}
