/*
 * Stand-in for Realm (io.realm.Realm): Realm's native library cannot load on a plain JVM or under
 * Robolectric, so this Realm works on an in-memory store (RealmStore), one per Realm file, shared by
 * every Realm opened on it in the process and safe to use from any thread. Writes take effect at once;
 * a transaction that throws keeps the writes it made before the exception.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {

    final RealmStore store;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * The in-memory store needs no files, so there is nothing to set up.
     */
    public static void init(Context context) {
    }

    /**
     * Opens the store of the configuration, migrating it first when its schema version is older.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(configuration));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction while holding the store, so writes from other threads wait for it.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            inTransaction = true;
            try {
                transaction.execute(this);
            } finally {
                inTransaction = false;
            }
        }
    }

    /**
     * Stores the object by its primary key, adding or updating its row, and the objects it links,
     * each by its own key. Returns the stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        synchronized (store) {
            if (store.tableFor(object.getClass()).primaryKey == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
            }
            RealmStore.Row row = store.write(object, new IdentityHashMap<>());
            return (E) store.read(row, object.getClass(), new IdentityHashMap<>(), true);
        }
    }

    /**
     * Returns a detached copy of a managed object, with the objects it links, as they are stored now.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        synchronized (store) {
            return (E) store.read(rowOf(object), object.getClass(), new IdentityHashMap<>(), false);
        }
    }

    /**
     * Returns detached copies of managed objects; an object linked from several of them is copied once.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<RealmStore.Row, Object> read = new IdentityHashMap<>();
        synchronized (store) {
            for (E object : objects) {
                copies.add((E) store.read(rowOf(object), object.getClass(), read, false));
            }
        }
        return copies;
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (store) {
            store.deleteAll();
        }
    }

    /**
     * The store stays for the next Realm opened on it; a Realm holds nothing else to release.
     */
    @Override
    public void close() {
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static RealmStore.Row rowOf(RealmModel object) {
        RealmStore.Row row = object instanceof RealmObject ? ((RealmObject) object).row : null;
        if (row == null || row.deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return row;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
