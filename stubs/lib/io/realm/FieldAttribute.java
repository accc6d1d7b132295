/*
 * Stand-in for Realm (io.realm.FieldAttribute): attributes a migration gives a new field.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
