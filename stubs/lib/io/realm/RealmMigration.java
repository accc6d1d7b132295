/*
 * Stand-in for Realm (io.realm.RealmMigration): run by Realm.getInstance when the stored schema
 * version is older than the configuration's.
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
