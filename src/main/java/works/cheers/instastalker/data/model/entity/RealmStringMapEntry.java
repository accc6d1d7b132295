/*
 * Stores one string key and one string value as a Realm object marked for Parceler, with accessors
 * that read and write the fields directly. Neither field is marked as a primary key, so nothing
 * shown here requires key to be unique.
 */
package works.cheers.instastalker.data.model.entity;

import io.realm.RealmObject;
import io.realm.RealmStringMapEntryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel
public class RealmStringMapEntry extends RealmObject implements RealmStringMapEntryRealmProxyInterface {
    public String key;
    public String value;

    /**
     * Only a Realm proxy subclass takes this branch; a plain new RealmStringMapEntry(), as the
     * parcel reader creates, keeps ordinary fields.
     */
    public RealmStringMapEntry() {
        // Realm proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
