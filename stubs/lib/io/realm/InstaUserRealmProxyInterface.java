/*
 * Stand-in for Realm (io.realm.InstaUserRealmProxyInterface): the accessor interface
 * that Realm's annotation processor generates for the entity InstaUser, which implements it.
 */
package io.realm;

public interface InstaUserRealmProxyInterface {

    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$username();

    void realmSet$username(String value);

    String realmGet$fullname();

    void realmSet$fullname(String value);

    String realmGet$profilePictureUrl();

    void realmSet$profilePictureUrl(String value);
}
