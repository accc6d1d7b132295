/*
 * A Realm object, marked for Parceler, that ties a string id to one InstaUser along with a
 * creation time and five status flags. Its realmGet$ and realmSet$ methods read and write the
 * public fields directly. Both toString and InstaStalking$$Parcelable go through these accessors
 * rather than the fields, so when the instance is a Realm proxy subclass, its overriding accessors
 * are the ones called.
 */
package works.cheers.instastalker.data.model.entity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.InstaStalkingRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel
public class InstaStalking extends RealmObject implements InstaStalkingRealmProxyInterface {
    /**
     * Realm primary key, so each stored object needs its own id.
     */
    @PrimaryKey
    public String id;
    /**
     * A link to another Realm object; in parcel form it is nested through InstaUser$$Parcelable
     * with the shared identity map.
     */
    public InstaUser user;
    /**
     * Kept and parceled as a plain long; nothing in this class converts or checks it.
     */
    public long created;
    public boolean expired;
    public boolean deleted;
    public boolean purchased;
    public boolean notificationsOn;
    public boolean lastUsed;

    /**
     * Only a Realm proxy subclass takes this branch; a plain new InstaStalking(), as the parcel
     * reader creates, keeps ordinary fields.
     */
    public InstaStalking() {
        // Realm proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Builds the text through the accessors rather than the fields; the user part is whatever
        // the user's toString returns, and a null user prints as null.
        return "InstaStalking{" +
                "id='" + realmGet$id() + '\'' +
                ", user=" + realmGet$user() +
                ", created=" + realmGet$created() +
                ", expired=" + realmGet$expired() +
                ", deleted=" + realmGet$deleted() +
                ", purchased=" + realmGet$purchased() +
                ", notificationsOn=" + realmGet$notificationsOn() +
                ", lastUsed=" + realmGet$lastUsed() +
                '}';
    }

    @Override
    public long realmGet$created() {
        return created;
    }

    @Override
    public boolean realmGet$deleted() {
        return deleted;
    }

    @Override
    public boolean realmGet$expired() {
        return expired;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$lastUsed() {
        return lastUsed;
    }

    @Override
    public boolean realmGet$notificationsOn() {
        return notificationsOn;
    }

    @Override
    public boolean realmGet$purchased() {
        return purchased;
    }

    @Override
    public InstaUser realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$created(long created) {
        this.created = created;
    }

    @Override
    public void realmSet$deleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public void realmSet$expired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastUsed(boolean lastUsed) {
        this.lastUsed = lastUsed;
    }

    @Override
    public void realmSet$notificationsOn(boolean notificationsOn) {
        this.notificationsOn = notificationsOn;
    }

    @Override
    public void realmSet$purchased(boolean purchased) {
        this.purchased = purchased;
    }

    @Override
    public void realmSet$user(InstaUser user) {
        this.user = user;
    }
}
