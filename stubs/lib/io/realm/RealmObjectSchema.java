/*
 * Stand-in for Realm (io.realm.RealmObjectSchema): one class of the in-memory store, with its field
 * list and its rows. A migration's changes apply to the stored rows at once: a new field gets its
 * default value (0, false, null, or an empty list) in every row.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    private final String className;
    final Map<String, Column> columns = new LinkedHashMap<>();
    final Set<String> indexed = new HashSet<>();
    String primaryKey;
    final List<RealmStore.Row> rows = new ArrayList<>();
    /** False once a migration made or changed the class, until it is checked against the entity. */
    boolean verified;

    /** A field: a value of a type, or a link (or list of links) to another class. */
    static final class Column {
        final Class<?> type;
        final RealmObjectSchema target;
        final boolean list;

        Column(Class<?> type, RealmObjectSchema target, boolean list) {
            this.type = type;
            this.target = target;
            this.list = list;
        }

        Object defaultValue() {
            return list ? new ArrayList<RealmStore.Row>() : RealmStore.convert(null, type);
        }
    }

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(columns.keySet());
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        addColumn(fieldName, new Column(fieldType, null, false));
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                primaryKey = fieldName;
            }
            if (attribute == FieldAttribute.PRIMARY_KEY || attribute == FieldAttribute.INDEXED) {
                indexed.add(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        if (!columns.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field does not exist in '" + className + "': " + fieldName);
        }
        indexed.add(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        addColumn(fieldName, new Column(null, objectSchema, false));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        addColumn(fieldName, new Column(null, objectSchema, true));
        return this;
    }

    /**
     * Runs the function on every stored object of the class.
     */
    public RealmObjectSchema transform(Function function) {
        for (RealmStore.Row row : new ArrayList<>(rows)) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }

    /**
     * Splits a dotted field path and checks that each step names a field, and every step but the
     * last a link.
     */
    String[] path(String fieldPath) {
        String[] parts = fieldPath.split("\\.");
        RealmObjectSchema schema = this;
        for (int i = 0; i < parts.length; i++) {
            Column column = schema == null ? null : schema.columns.get(parts[i]);
            if (column == null || (i < parts.length - 1 && (column.target == null || column.list))) {
                throw new IllegalArgumentException("Invalid field '" + fieldPath + "' in class " + className);
            }
            schema = column.target;
        }
        return parts;
    }

    private void addColumn(String fieldName, Column column) {
        if (columns.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        columns.put(fieldName, column);
        verified = false;
        for (RealmStore.Row row : rows) {
            row.values.put(fieldName, column.defaultValue());
        }
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
