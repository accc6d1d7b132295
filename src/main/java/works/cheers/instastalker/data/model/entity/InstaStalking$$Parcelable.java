/*
 * Moves an InstaStalking through an Android Parcel as five booleans encoded as ints, the created
 * long, the id string and then the nested InstaUser. The nested user is written and read with the
 * same IdentityCollection as the stalking itself. A user referenced more than once in one pass is
 * therefore encoded in full once, and after that only as its identity. write and read must list
 * the fields in the same order, since the Parcel has no names or tags.
 */
package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InstaStalking$$Parcelable implements Parcelable, ParcelWrapper<InstaStalking> {
    private InstaStalking stalking;
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InstaStalking$$Parcelable> CREATOR = new Parcelable.Creator<InstaStalking$$Parcelable>() {
        @Override
        public InstaStalking$$Parcelable createFromParcel(Parcel parcel) {
            // Each rebuild starts a new IdentityCollection, so identities from earlier parcels
            // play no part.
            return new InstaStalking$$Parcelable(InstaStalking$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public InstaStalking$$Parcelable[] newArray(int size) {
            return new InstaStalking$$Parcelable[size];
        }
    };

    public InstaStalking$$Parcelable(InstaStalking stalking) {
        this.stalking = stalking;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        InstaStalking$$Parcelable.write(stalking, parcel, flags, new IdentityCollection());
    }

    public static void write(InstaStalking stalking, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not been written in this pass; any other key writes only that
        // identity and skips the fields.
        int identity = identityMap.getKey(stalking);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(stalking));
            // Booleans go out as 1 for true and 0 for false; read turns only 1 back into true, so
            // any other int would come back as false.
            parcel.writeInt(stalking.realmGet$lastUsed() ? 1 : 0);
            parcel.writeInt(stalking.realmGet$notificationsOn() ? 1 : 0);
            parcel.writeInt(stalking.realmGet$expired() ? 1 : 0);
            parcel.writeInt(stalking.realmGet$deleted() ? 1 : 0);
            parcel.writeInt(stalking.realmGet$purchased() ? 1 : 0);
            parcel.writeLong(stalking.realmGet$created());
            parcel.writeString(stalking.realmGet$id());
            // The user goes last and shares identityMap, so its identity int and fields follow the
            // id string; read must call InstaUser$$Parcelable.read at this same point.
            InstaUser$$Parcelable.write(stalking.realmGet$user(), parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public InstaStalking getParcel() {
        return stalking;
    }

    public static InstaStalking read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an object still being built higher in the call chain,
            // so returning it would hand out a half-filled instance; reading aborts instead.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (InstaStalking) identityMap.get(identity);
            }
        } else {
            // A slot is reserved and filled with the empty instance before any field, including
            // the nested user, is read.
            int key = identityMap.reserve();
            InstaStalking stalking = new InstaStalking();
            identityMap.put(key, stalking);
            // readInt() == 1 maps 1 to true and 0 to false, in write's order: lastUsed,
            // notificationsOn, expired, deleted, purchased.
            stalking.realmSet$lastUsed(parcel.readInt() == 1);
            stalking.realmSet$notificationsOn(parcel.readInt() == 1);
            stalking.realmSet$expired(parcel.readInt() == 1);
            stalking.realmSet$deleted(parcel.readInt() == 1);
            stalking.realmSet$purchased(parcel.readInt() == 1);
            stalking.realmSet$created(parcel.readLong());
            stalking.realmSet$id(parcel.readString());
            // Reads the nested user with the same map, so a user already rebuilt in this pass
            // comes back as that same instance.
            stalking.realmSet$user(InstaUser$$Parcelable.read(parcel, identityMap));
            // Storing the instance under the parcel's identity lets later back-references in this
            // pass resolve to it.
            identityMap.put(identity, stalking);
            return stalking;
        }
    }
}
