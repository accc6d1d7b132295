/*
 * Stand-in for Realm (io.realm.StalkerRealmProxyInterface): the accessor interface
 * that Realm's annotation processor generates for the entity Stalker, which implements it.
 */
package io.realm;

public interface StalkerRealmProxyInterface {

    long realmGet$userId();

    void realmSet$userId(long value);

    String realmGet$username();

    void realmSet$username(String value);

    String realmGet$followers();

    void realmSet$followers(String value);

    String realmGet$following();

    void realmSet$following(String value);

    boolean realmGet$loginRequired();

    void realmSet$loginRequired(boolean value);
}
