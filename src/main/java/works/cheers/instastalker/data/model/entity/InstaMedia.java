/*
 * Realm model for one media item, keyed by id. It holds originalWidth and originalHeight, an image
 * URL, tagged users as a RealmList of InstaUser, like and comment counts, a mediaType and a
 * postCreated time. Every field has a realmGet$/realmSet$ pair for Realm's proxy interface.
 * InstaMedia$$Parcelable reads and writes only through those pairs, so a field added here also
 * needs a pair and a place in that class's write and read order.
 */
package works.cheers.instastalker.data.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.InstaMediaRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel
public class InstaMedia extends RealmObject implements InstaMediaRealmProxyInterface {

    public long originalHeight;
    public String imageUrl;
    /**
     * A new unmanaged InstaMedia leaves taggedUsers null until it is set, so code reading it has
     * to allow for null.
     */
    public RealmList<InstaUser> taggedUsers;
    public long likeCount;
    /**
     * mediaType is a long here and in the Parcelable, while InstaEvent keeps its type as an int.
     */
    public long mediaType;
    /**
     * Realm keeps id unique across stored InstaMedia objects.
     */
    @PrimaryKey
    public String id;
    public long postCreated;
    public long originalWidth;
    public long commentCount;

    /**
     * realm$injectObjectContext() runs only when this instance is also a RealmObjectProxy. A plain
     * InstaMedia skips it.
     */
    public InstaMedia() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$originalHeight() {
        return originalHeight;
    }

    @Override
    public void realmSet$originalHeight(long value) {
        originalHeight = value;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String value) {
        imageUrl = value;
    }

    /**
     * The taggedUsers accessors use the raw RealmList type, so realmSet$taggedUsers compiles with a
     * RealmList of any element type, even though the field is declared RealmList<InstaUser>.
     */
    @Override
    public RealmList realmGet$taggedUsers() {
        return taggedUsers;
    }

    @Override
    public void realmSet$taggedUsers(RealmList users) {
        taggedUsers = users;
    }

    @Override
    public long realmGet$likeCount() {
        return likeCount;
    }

    @Override
    public void realmSet$likeCount(long count) {
        likeCount = count;
    }

    @Override
    public long realmGet$mediaType() {
        return mediaType;
    }

    @Override
    public void realmSet$mediaType(long type) {
        mediaType = type;

    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public long realmGet$postCreated() {
        return postCreated;
    }

    @Override
    public void realmSet$postCreated(long created) {
        postCreated = created;
    }

    @Override
    public long realmGet$originalWidth() {
        return originalWidth;
    }

    @Override
    public void realmSet$originalWidth(long width) {
        originalWidth = width;
    }

    @Override
    public long realmGet$commentCount() {
        return commentCount;
    }

    @Override
    public void realmSet$commentCount(long commentCount) {
        this.commentCount = commentCount;
    }
}
