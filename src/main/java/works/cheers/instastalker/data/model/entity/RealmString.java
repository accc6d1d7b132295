/*
 * Wraps one String as a Realm object marked for Parceler, which lets a RealmList hold strings, as
 * InstaMediaStat's hashtags do. The accessors read and write value directly.
 */
package works.cheers.instastalker.data.model.entity;

import io.realm.RealmObject;
import io.realm.RealmStringRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel
public class RealmString extends RealmObject implements RealmStringRealmProxyInterface {

    public String value;

    public RealmString() {
        // Realm proxies need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

}
