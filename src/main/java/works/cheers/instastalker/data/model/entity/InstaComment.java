/*
 * Realm model for one comment, keyed by pk, holding its text, its owner as an InstaUser link and a
 * created long. @Parcel lets InstaComment$$Parcelable parcel it. Every field has a
 * realmGet$/realmSet$ pair for Realm's proxy interface, and the Parcelable code reads and writes
 * through those pairs rather than the fields.
 */
package works.cheers.instastalker.data.model.entity;

import io.realm.RealmObject;
import io.realm.InstaCommentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel
public class InstaComment extends RealmObject implements InstaCommentRealmProxyInterface {


    /**
     * Realm keeps this primary key unique across stored InstaComment objects.
     */
    @PrimaryKey
    public String pk;
    public String text;
    public InstaUser owner;
    public long created;

    /**
     * realm$injectObjectContext() runs only when this instance is also a RealmObjectProxy. A plain
     * InstaComment skips it.
     */
    public InstaComment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A RealmObjectProxy subclass can override these accessors, which is why other code goes
     * through them instead of the public fields.
     */
    @Override
    public String realmGet$pk() {
        return pk;
    }

    @Override
    public void realmSet$pk(String pk) {
        this.pk = pk;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public InstaUser realmGet$owner() {
        return owner;
    }

    @Override
    public void realmSet$owner(InstaUser owner) {
        this.owner = owner;
    }

    @Override
    public long realmGet$created() {
        return created;
    }

    @Override
    public void realmSet$created(long created) {
        this.created = created;
    }


}
