/*
 * Stand-in for Realm (io.realm.InstaStalkingRealmProxyInterface): the accessor interface
 * that Realm's annotation processor generates for the entity InstaStalking, which implements it.
 */
package io.realm;

import works.cheers.instastalker.data.model.entity.InstaUser;

public interface InstaStalkingRealmProxyInterface {

    String realmGet$id();

    void realmSet$id(String value);

    InstaUser realmGet$user();

    void realmSet$user(InstaUser value);

    long realmGet$created();

    void realmSet$created(long value);

    boolean realmGet$expired();

    void realmSet$expired(boolean value);

    boolean realmGet$deleted();

    void realmSet$deleted(boolean value);

    boolean realmGet$purchased();

    void realmSet$purchased(boolean value);

    boolean realmGet$notificationsOn();

    void realmSet$notificationsOn(boolean value);

    boolean realmGet$lastUsed();

    void realmSet$lastUsed(boolean value);
}
