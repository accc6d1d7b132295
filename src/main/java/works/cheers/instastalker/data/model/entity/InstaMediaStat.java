/*
 * Holds a record keyed by a string id with two long timestamps, image width and height, an image
 * URL, and lists of hashtags, comments and users, as a Realm object marked for Parceler. The
 * realmGet$ and realmSet$ methods simply read and write the public fields.
 * InstaMediaStat$$Parcelable goes through these methods rather than the fields, so when the
 * instance is a Realm proxy subclass, Java dispatch calls the proxy's overrides instead.
 */
package works.cheers.instastalker.data.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.InstaMediaStatRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel
public class InstaMediaStat extends RealmObject implements InstaMediaStatRealmProxyInterface {
    /**
     * Realm primary key, so each stored object needs its own id.
     */
    @PrimaryKey
    public String id;
    public long postCreated;
    public String imageUrl;
    /**
     * Each hashtag is a RealmString, which carries a single String value.
     */
    public RealmList<RealmString> hashtags;
    public long lastSynced;
    public long originalHeight;
    public long originalWidth;
    public RealmList<InstaComment> comments;
    public RealmList<InstaUser> likerUsers;
    public RealmList<InstaUser> taggedUsers;

    /**
     * Only a Realm proxy subclass takes this branch; a plain new InstaMediaStat(), as the parcel
     * reader creates, skips it and keeps ordinary fields.
     */
    public InstaMediaStat() {
        // Realm proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList realmGet$comments() {
        return comments;
    }

    @Override
    public RealmList realmGet$hashtags() {
        return hashtags;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public long realmGet$lastSynced() {
        return lastSynced;
    }

    @Override
    public RealmList realmGet$likerUsers() {
        return likerUsers;
    }

    @Override
    public long realmGet$originalHeight() {
        return originalHeight;
    }

    @Override
    public long realmGet$originalWidth() {
        return originalWidth;
    }

    @Override
    public long realmGet$postCreated() {
        return postCreated;
    }

    @Override
    public RealmList realmGet$taggedUsers() {
        return taggedUsers;
    }

    @Override
    public void realmSet$comments(RealmList comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$hashtags(RealmList hashtags) {
        this.hashtags = hashtags;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$lastSynced(long lastSynced) {
        this.lastSynced = lastSynced;
    }

    @Override
    public void realmSet$likerUsers(RealmList likerUsers) {
        this.likerUsers = likerUsers;
    }

    @Override
    public void realmSet$originalHeight(long originalHeight) {
        this.originalHeight = originalHeight;
    }

    @Override
    public void realmSet$originalWidth(long originalWidth) {
        this.originalWidth = originalWidth;
    }

    @Override
    public void realmSet$postCreated(long postCreated) {
        this.postCreated = postCreated;
    }

    @Override
    public void realmSet$taggedUsers(RealmList taggedUsers) {
        this.taggedUsers = taggedUsers;
    }
}
