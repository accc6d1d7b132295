/*
 * A Realm object, marked for Parceler, for a user keyed by a numeric id and holding a username, a
 * full name and a profile picture URL. Its realmGet$ and realmSet$ methods just read and write the
 * public fields, and these are what InstaUser$$Parcelable calls.
 */
package works.cheers.instastalker.data.model.entity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.InstaUserRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel
public class InstaUser extends RealmObject implements InstaUserRealmProxyInterface {
    /**
     * Realm primary key; as a primitive long it is 0 on a new instance until set.
     */
    @PrimaryKey
    public long id;
    public String username;
    public String fullname;
    public String profilePictureUrl;

    /**
     * Only a Realm proxy subclass takes this branch; a plain new InstaUser(), as the parcel reader
     * creates, keeps ordinary fields.
     */
    public InstaUser() {
        // Realm proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$fullname() {
        return fullname;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$profilePictureUrl() {
        return profilePictureUrl;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$fullname(String fullname) {
        this.fullname = fullname;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$profilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
