/*
 * Realm model for an event. It holds an int type, two InstaUser links named user and other, an
 * InstaMedia link, a comment string with a long commentId, and the longs created and timestamp. id
 * is the primary key and type is indexed. The realmGet$/realmSet$ pairs implement Realm's proxy
 * interface and are the route InstaEvent$$Parcelable uses to read and write every field.
 */
package works.cheers.instastalker.data.model.entity;

import io.realm.RealmObject;
import io.realm.InstaEventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel
public class InstaEvent extends RealmObject implements InstaEventRealmProxyInterface {

    @Index
    public int type;
    public long created;
    public InstaUser user;
    public InstaUser other;
    public long timestamp;
    /**
     * Realm keeps id unique across stored InstaEvent objects.
     */
    @PrimaryKey
    public String id;
    public InstaMedia media;
    public String comment;
    public long commentId;

    /**
     * realm$injectObjectContext() runs only when this instance is also a RealmObjectProxy. A plain
     * InstaEvent skips it.
     */
    public InstaEvent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A RealmObjectProxy subclass can override these accessors, which is why
     * InstaEvent$$Parcelable goes through them rather than the public fields.
     */
    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public long realmGet$created() {
        return created;
    }

    @Override
    public void realmSet$created(long created) {
        this.created = created;
    }

    @Override
    public InstaUser realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$user(InstaUser user) {
        this.user = user;
    }

    @Override
    public InstaUser realmGet$other() {
        return other;
    }

    @Override
    public void realmSet$other(InstaUser other) {
        this.other = other;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public InstaMedia realmGet$media() {
        return media;
    }

    @Override
    public void realmSet$media(InstaMedia media) {
        this.media = media;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public long realmGet$commentId() {
        return commentId;
    }

    @Override
    public void realmSet$commentId(long commentId) {
        this.commentId = commentId;
    }
}
