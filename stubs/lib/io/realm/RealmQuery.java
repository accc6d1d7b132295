/*
 * Stand-in for Realm (io.realm.RealmQuery): filters the rows of one class in the in-memory store.
 * Field names may be dotted paths through linked objects, such as "user.id".
 */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmObjectSchema table;
    private final List<Predicate<RealmStore.Row>> conditions = new ArrayList<>();
    private Comparator<RealmStore.Row> order;

    /**
     * Unlike Realm, this constructor does not check the calling thread or whether the Realm is
     * closed; it only looks up the class schema, making it on first use.
     */
    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        synchronized (realm.store) {
            table = realm.store.tableFor(clazz);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return matching(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return matching(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return matching(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return matching(fieldName, value);
    }

    /**
     * Keeps the objects whose field equals one of the values.
     */
    public RealmQuery<E> in(String fieldName, Integer[] values) {
        String[] path = table.path(fieldName);
        conditions.add(row -> {
            Object stored = RealmStore.valueAt(row, path);
            for (Integer value : values) {
                if (RealmStore.same(stored, value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    /**
     * Orders the results by the field; empty values come first in ascending order.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        String[] path = table.path(fieldName);
        Comparator<RealmStore.Row> comparator =
                (a, b) -> RealmStore.compare(RealmStore.valueAt(a, path), RealmStore.valueAt(b, path));
        order = sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
        return this;
    }

    /**
     * The results are a snapshot taken here under the store lock; unlike Realm's live results,
     * they do not change when later writes change the store.
     */
    public RealmResults<E> findAll() {
        synchronized (realm.store) {
            List<RealmStore.Row> rows = new ArrayList<>();
            for (RealmStore.Row row : table.rows) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            List<E> objects = new ArrayList<>();
            IdentityHashMap<RealmStore.Row, Object> read = new IdentityHashMap<>();
            for (RealmStore.Row row : rows) {
                objects.add(realm.store.read(row, clazz, read, true));
            }
            return new RealmResults<>(realm, rows, objects);
        }
    }

    /**
     * Returns the first object found, or null when none matches.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> matching(String fieldName, Object value) {
        String[] path = table.path(fieldName);
        conditions.add(row -> RealmStore.same(RealmStore.valueAt(row, path), value));
        return this;
    }
}
