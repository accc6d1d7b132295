/*
 * Stand-in for Realm (io.realm.RealmStringMapEntryRealmProxyInterface): the accessor interface
 * that Realm's annotation processor generates for the entity RealmStringMapEntry, which implements it.
 */
package io.realm;

public interface RealmStringMapEntryRealmProxyInterface {

    String realmGet$key();

    void realmSet$key(String value);

    String realmGet$value();

    void realmSet$value(String value);
}
