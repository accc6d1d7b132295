/*
 * Stand-in for Realm (io.realm.InstaEventRealmProxyInterface): the accessor interface
 * that Realm's annotation processor generates for the entity InstaEvent, which implements it.
 */
package io.realm;

import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.data.model.entity.InstaUser;

public interface InstaEventRealmProxyInterface {

    int realmGet$type();

    void realmSet$type(int value);

    long realmGet$created();

    void realmSet$created(long value);

    InstaUser realmGet$user();

    void realmSet$user(InstaUser value);

    InstaUser realmGet$other();

    void realmSet$other(InstaUser value);

    long realmGet$timestamp();

    void realmSet$timestamp(long value);

    String realmGet$id();

    void realmSet$id(String value);

    InstaMedia realmGet$media();

    void realmSet$media(InstaMedia value);

    String realmGet$comment();

    void realmSet$comment(String value);

    long realmGet$commentId();

    void realmSet$commentId(long value);
}
