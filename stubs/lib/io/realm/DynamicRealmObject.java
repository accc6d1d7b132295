/*
 * Stand-in for Realm (io.realm.DynamicRealmObject): one stored object, set by field name during a
 * migration.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter converts the value to the named column's type and puts it in the wrapped row; a list
 * stores its objects' rows.
 */
public class DynamicRealmObject {

    final RealmStore.Row row;

    DynamicRealmObject(RealmStore.Row row) {
        this.row = row;
    }

    public void setLong(String fieldName, long value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setList(String fieldName, RealmList<DynamicRealmObject> list) {
        List<RealmStore.Row> rows = new ArrayList<>();
        for (DynamicRealmObject object : list) {
            rows.add(object.row);
        }
        set(fieldName, rows);
    }

    private void set(String fieldName, Object value) {
        RealmObjectSchema.Column column = row.table.columns.get(fieldName);
        if (column == null) {
            throw new IllegalArgumentException("Field does not exist in '" + row.table.getClassName() + "': " + fieldName);
        }
        row.values.put(fieldName, RealmStore.convert(value, column.type));
    }
}
