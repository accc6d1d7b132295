/*
 * Carries a RealmString through an Android Parcel as an identity int followed by its single string
 * value. write and read use the same identity scheme as the other wrappers. A repeat within one
 * IdentityCollection is written as its identity only, and read returns the instance it already
 * rebuilt for that identity.
 */
package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RealmString$$Parcelable implements Parcelable, ParcelWrapper<RealmString> {
    private RealmString realmString;
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<RealmString$$Parcelable> CREATOR = new Parcelable.Creator<RealmString$$Parcelable>() {
        @Override
        public RealmString$$Parcelable createFromParcel(Parcel parcel) {
            return new RealmString$$Parcelable(RealmString$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RealmString$$Parcelable[] newArray(int size) {
            return new RealmString$$Parcelable[size];
        }
    };

    public RealmString$$Parcelable(RealmString realmString) {
        this.realmString = realmString;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        RealmString$$Parcelable.write(realmString, parcel, flags, new IdentityCollection());
    }

    public static void write(RealmString realmString, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this object has not been written in this pass; any other key writes only that
        // identity.
        int identity = identityMap.getKey(realmString);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(realmString));
            // Parcel.writeString accepts null, and readString gives null back, so a null value
            // comes through as null.
            parcel.writeString(realmString.realmGet$value());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RealmString getParcel() {
        return realmString;
    }

    public static RealmString read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity is an object still under construction higher up, so reading
            // stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (RealmString) identityMap.get(identity);
            }
        }
        // Reached only for an unseen identity, since the block above either returns or throws; the
        // slot holds the empty instance before value is read.
        int key = identityMap.reserve();
        RealmString realmString = new RealmString();
        identityMap.put(key, realmString);
        realmString.realmSet$value(parcel.readString());
        // Storing the instance under the parcel's identity lets later repeats in this pass resolve
        // to it.
        identityMap.put(identity, realmString);
        return realmString;
    }
}
