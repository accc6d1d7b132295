/*
 * Stand-in for Realm (io.realm.InstaCommentRealmProxyInterface): the accessor interface
 * that Realm's annotation processor generates for the entity InstaComment, which implements it.
 */
package io.realm;

import works.cheers.instastalker.data.model.entity.InstaUser;

public interface InstaCommentRealmProxyInterface {

    String realmGet$pk();

    void realmSet$pk(String value);

    String realmGet$text();

    void realmSet$text(String value);

    InstaUser realmGet$owner();

    void realmSet$owner(InstaUser value);

    long realmGet$created();

    void realmSet$created(long value);
}
