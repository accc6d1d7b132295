/*
 * Stand-in for Realm (io.realm.InstaMediaStatRealmProxyInterface): the accessor interface
 * that Realm's annotation processor generates for the entity InstaMediaStat, which implements it.
 */
package io.realm;

import works.cheers.instastalker.data.model.entity.InstaComment;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.entity.RealmString;

/**
 * A getter and a setter for each of ten InstaMediaStat fields, four of which are RealmLists.
 */
public interface InstaMediaStatRealmProxyInterface {

    String realmGet$id();

    void realmSet$id(String value);

    long realmGet$postCreated();

    void realmSet$postCreated(long value);

    String realmGet$imageUrl();

    void realmSet$imageUrl(String value);

    RealmList<RealmString> realmGet$hashtags();

    void realmSet$hashtags(RealmList<RealmString> value);

    long realmGet$lastSynced();

    void realmSet$lastSynced(long value);

    long realmGet$originalHeight();

    void realmSet$originalHeight(long value);

    long realmGet$originalWidth();

    void realmSet$originalWidth(long value);

    RealmList<InstaComment> realmGet$comments();

    void realmSet$comments(RealmList<InstaComment> value);

    RealmList<InstaUser> realmGet$likerUsers();

    void realmSet$likerUsers(RealmList<InstaUser> value);

    RealmList<InstaUser> realmGet$taggedUsers();

    void realmSet$taggedUsers(RealmList<InstaUser> value);
}
