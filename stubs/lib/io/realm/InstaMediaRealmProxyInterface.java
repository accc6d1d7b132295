/*
 * Stand-in for Realm (io.realm.InstaMediaRealmProxyInterface): the accessor interface
 * that Realm's annotation processor generates for the entity InstaMedia, which implements it.
 */
package io.realm;

import works.cheers.instastalker.data.model.entity.InstaUser;

public interface InstaMediaRealmProxyInterface {

    long realmGet$originalHeight();

    void realmSet$originalHeight(long value);

    String realmGet$imageUrl();

    void realmSet$imageUrl(String value);

    RealmList<InstaUser> realmGet$taggedUsers();

    void realmSet$taggedUsers(RealmList<InstaUser> value);

    long realmGet$likeCount();

    void realmSet$likeCount(long value);

    long realmGet$mediaType();

    void realmSet$mediaType(long value);

    String realmGet$id();

    void realmSet$id(String value);

    long realmGet$postCreated();

    void realmSet$postCreated(long value);

    long realmGet$originalWidth();

    void realmSet$originalWidth(long value);

    long realmGet$commentCount();

    void realmSet$commentCount(long value);
}
