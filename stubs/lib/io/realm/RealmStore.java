/*
 * Stand-in for Realm (io.realm): the in-memory store that takes the place of one Realm file. Every
 * Realm opened on that file in the process shares it. It holds, per class, the field list and the rows
 * (field name -> value; a link holds the linked row, a list the linked rows), and maps entities to rows
 * and back by reflection over their fields. Callers lock the store object around every access.
 */
package io.realm;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {

    /** Stores by Realm file name; a store lives until the process ends. */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** The stored fields of each entity class, found once by reflection. */
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    /** What a path through an empty link yields: it equals no value. */
    static final Object NO_VALUE = new Object();

    /** The schema version of the stored data. */
    long version;
    /** The classes by name; each schema holds the class's fields and its rows. */
    final Map<String, RealmObjectSchema> tables = new LinkedHashMap<>();

    /** One stored object. Rows compare by identity. */
    static final class Row {
        final RealmObjectSchema table;
        final Map<String, Object> values = new HashMap<>();
        boolean deleted;

        Row(RealmObjectSchema table) {
            this.table = table;
            for (Map.Entry<String, RealmObjectSchema.Column> column : table.columns.entrySet()) {
                values.put(column.getKey(), column.getValue().defaultValue());
            }
        }
    }

    /**
     * Returns the store of the configuration's file, made empty at the configuration's version when it
     * does not exist yet. An older store is migrated with the configuration's migration first.
     */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.realmFileName);
            if (store == null) {
                store = new RealmStore();
                store.version = configuration.schemaVersion;
                STORES.put(configuration.realmFileName, store);
            }
            synchronized (store) {
                if (store.version > configuration.schemaVersion) {
                    throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                            + " is less than last set version " + store.version + ".");
                }
                if (store.version < configuration.schemaVersion) {
                    if (configuration.migration == null) {
                        throw new IllegalStateException("Migration is required from version " + store.version
                                + " to " + configuration.schemaVersion + ", and the configuration has none.");
                    }
                    configuration.migration.migrate(new DynamicRealm(store), store.version, configuration.schemaVersion);
                    store.version = configuration.schemaVersion;
                }
            }
            return store;
        }
    }

    /**
     * Drops the store of the configuration's file, so the next open starts empty.
     */
    /**
     * Returns the schema of an entity class, made from its fields (and those of the classes it links)
     * on first use. A schema a migration made or changed must list exactly the class's fields.
     */
    RealmObjectSchema tableFor(Class<?> type) {
        String name = type.getSimpleName();
        RealmObjectSchema table = tables.get(name);
        if (table == null) {
            table = new RealmObjectSchema(name);
            table.verified = true;
            tables.put(name, table);
            for (Field field : fieldsOf(type)) {
                Class<?> fieldType = field.getType();
                RealmObjectSchema.Column column;
                if (RealmList.class.isAssignableFrom(fieldType)) {
                    Class<?> elementType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    column = new RealmObjectSchema.Column(null, tableFor(elementType), true);
                } else if (RealmModel.class.isAssignableFrom(fieldType)) {
                    column = new RealmObjectSchema.Column(null, tableFor(fieldType), false);
                } else {
                    column = new RealmObjectSchema.Column(fieldType, null, false);
                }
                table.columns.put(field.getName(), column);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    table.primaryKey = field.getName();
                }
                if (field.isAnnotationPresent(PrimaryKey.class) || field.isAnnotationPresent(Index.class)) {
                    table.indexed.add(field.getName());
                }
            }
        } else if (!table.verified) {
            Set<String> fieldNames = new LinkedHashSet<>();
            for (Field field : fieldsOf(type)) {
                fieldNames.add(field.getName());
            }
            if (!fieldNames.equals(table.columns.keySet())) {
                throw new IllegalStateException("Migration is required: the stored fields of " + name + " are "
                        + table.columns.keySet() + ", the class has " + fieldNames);
            }
            table.verified = true;
        }
        return table;
    }

    /**
     * Stores an entity and, each under its own primary key, the objects it links: a row with the same
     * key is updated, otherwise a row is added. Objects without a primary key always get a new row.
     */
    Row write(Object object, IdentityHashMap<Object, Row> written) {
        Row row = written.get(object);
        if (row != null) {
            return row;
        }
        RealmObjectSchema table = tableFor(object.getClass());
        if (table.primaryKey != null) {
            Object key = get(fieldOf(object.getClass(), table.primaryKey), object);
            for (Row candidate : table.rows) {
                if (same(candidate.values.get(table.primaryKey), key)) {
                    row = candidate;
                    break;
                }
            }
        }
        if (row == null) {
            row = new Row(table);
            table.rows.add(row);
        }
        written.put(object, row);
        for (Field field : fieldsOf(object.getClass())) {
            RealmObjectSchema.Column column = table.columns.get(field.getName());
            Object value = get(field, object);
            if (column.list) {
                List<Row> rows = new ArrayList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        rows.add(write(element, written));
                    }
                }
                value = rows;
            } else if (column.target != null && value != null) {
                value = write(value, written);
            }
            row.values.put(field.getName(), value);
        }
        return row;
    }

    /**
     * Builds an entity from a row, with the objects it links. A row linked twice becomes one object.
     * Managed objects remember their row.
     */
    @SuppressWarnings("unchecked")
    <E> E read(Row row, Class<E> type, IdentityHashMap<Row, Object> read, boolean managed) {
        Object done = read.get(row);
        if (done != null) {
            return (E) done;
        }
        E object;
        try {
            object = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
        read.put(row, object);
        if (managed) {
            ((RealmObject) object).row = row;
        }
        for (Field field : fieldsOf(type)) {
            Object value = row.values.get(field.getName());
            if (RealmList.class.isAssignableFrom(field.getType())) {
                Class<?> elementType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                RealmList<Object> list = new RealmList<>();
                for (Row element : (List<Row>) value) {
                    if (!element.deleted) {
                        list.add(read(element, elementType, read, managed));
                    }
                }
                value = list;
            } else if (RealmModel.class.isAssignableFrom(field.getType())) {
                value = value == null || ((Row) value).deleted ? null : read((Row) value, field.getType(), read, managed);
            } else {
                value = convert(value, field.getType());
            }
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return object;
    }

    /**
     * Removes rows. Links to them read as null afterwards, and lists leave them out.
     */
    void delete(Collection<Row> rows) {
        for (Row row : rows) {
            row.deleted = true;
            row.table.rows.remove(row);
        }
    }

    /**
     * Removes every row of every class; the schema stays.
     */
    void deleteAll() {
        for (RealmObjectSchema table : tables.values()) {
            delete(new ArrayList<>(table.rows));
        }
    }

    /**
     * Follows a dotted field path from a row through linked objects. An empty link on the way gives
     * NO_VALUE.
     */
    static Object valueAt(Row row, String[] path) {
        Object value = row;
        for (String part : path) {
            if (!(value instanceof Row) || ((Row) value).deleted) {
                return NO_VALUE;
            }
            value = ((Row) value).values.get(part);
        }
        return value;
    }

    /**
     * Compares stored values: numbers by value whatever their boxed type, anything else by equals.
     */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    /**
     * Orders stored values for sorting; empty values come first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        boolean aEmpty = a == null || a == NO_VALUE;
        boolean bEmpty = b == null || b == NO_VALUE;
        if (aEmpty || bEmpty) {
            return aEmpty == bEmpty ? 0 : (aEmpty ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    /**
     * Turns a stored value into the given field type: numbers to the field's number type, and null to
     * the default of a primitive field.
     */
    static Object convert(Object value, Class<?> type) {
        if (type == null) {
            return value;
        }
        if (value == null) {
            return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
        }
        return value;
    }

    /**
     * The stored fields of an entity class: its instance fields and those of its superclasses below
     * RealmObject, leaving out static, transient and synthetic ones.
     */
    static List<Field> fieldsOf(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    private static Field fieldOf(Class<?> type, String name) {
        for (Field field : fieldsOf(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no field " + name);
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
