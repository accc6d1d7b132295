/*
 * Stand-in for Realm (io.realm.RealmStringRealmProxyInterface): the accessor interface
 * that Realm's annotation processor generates for the entity RealmString, which implements it.
 */
package io.realm;

public interface RealmStringRealmProxyInterface {

    String realmGet$value();

    void realmSet$value(String value);
}
