/*
 * Holds one stored user record, keyed by userId, with follower and following values kept as
 * strings and a loginRequired flag. The class is both a Realm object and a Parceler @Parcel class.
 * Its realmGet$ and realmSet$ accessors read and write the public fields directly, and both the
 * Parcelable wrapper and toString go through these accessors rather than the fields.
 */
package works.cheers.instastalker.data.model.entity;

import io.realm.RealmObject;
import io.realm.StalkerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel
public class Stalker extends RealmObject implements StalkerRealmProxyInterface {
    /**
     * Realm treats this as the primary key, so userId values must be unique among stored Stalker
     * records.
     */
    @PrimaryKey
    public long userId;
    public String username;
    public String followers;
    public String following;
    public boolean loginRequired;

    /**
     * This no-argument constructor is also the one the Parcelable reader calls. The instanceof
     * branch only runs for a RealmObjectProxy subclass, so plain instances skip it.
     */
    public Stalker() {
        // Realm proxies set up their internal state on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Built from the accessors, so a proxy subclass prints its own values. Example: userId 5
        // and loginRequired false give "...loginRequired='false'}".
        return "Stalker{userId=" + realmGet$userId() + ", username='" + realmGet$username() + "', followers='"
                + realmGet$followers() + "', following='" + realmGet$following() + "', loginRequired='"
                + realmGet$loginRequired() + "'}";
    }

    @Override
    public String realmGet$followers() {
        return followers;
    }

    @Override
    public String realmGet$following() {
        return following;
    }

    @Override
    public boolean realmGet$loginRequired() {
        return loginRequired;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$followers(String followers) {
        this.followers = followers;
    }

    @Override
    public void realmSet$following(String following) {
        this.following = following;
    }

    @Override
    public void realmSet$loginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
