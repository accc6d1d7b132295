/*
 * Carries a RealmStringMapEntry through an Android Parcel as an identity int followed by its value
 * and then its key. read must take the two strings in that same order. Both are plain strings, so
 * the Parcel cannot catch a mismatch, and a swap in only one method would silently exchange key
 * and value.
 */
package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RealmStringMapEntry$$Parcelable implements Parcelable, ParcelWrapper<RealmStringMapEntry> {
    private RealmStringMapEntry entry;
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<RealmStringMapEntry$$Parcelable> CREATOR = new Parcelable.Creator<RealmStringMapEntry$$Parcelable>() {
        @Override
        public RealmStringMapEntry$$Parcelable createFromParcel(Parcel parcel) {
            return new RealmStringMapEntry$$Parcelable(RealmStringMapEntry$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RealmStringMapEntry$$Parcelable[] newArray(int size) {
            return new RealmStringMapEntry$$Parcelable[size];
        }
    };

    public RealmStringMapEntry$$Parcelable(RealmStringMapEntry entry) {
        this.entry = entry;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        RealmStringMapEntry$$Parcelable.write(entry, parcel, flags, new IdentityCollection());
    }

    public static void write(RealmStringMapEntry entry, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this entry has not been written in this pass; any other key writes only that
        // identity and skips both strings.
        int identity = identityMap.getKey(entry);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entry));
            // Value goes out before key: an entry with key a and value b writes b then a, and read
            // sets value from the first string.
            parcel.writeString(entry.realmGet$value());
            parcel.writeString(entry.realmGet$key());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RealmStringMapEntry getParcel() {
        return entry;
    }

    public static RealmStringMapEntry read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A reserved identity is an entry still being built higher in the call chain, so
                // reading aborts instead of returning it.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (RealmStringMapEntry) identityMap.get(identity);
            }
        }
        // Reached only for an unseen identity; the slot is reserved and filled with the empty
        // entry before the two strings are read.
        int key = identityMap.reserve();
        RealmStringMapEntry entry = new RealmStringMapEntry();
        identityMap.put(key, entry);
        entry.realmSet$value(parcel.readString());
        entry.realmSet$key(parcel.readString());
        // Storing the entry under the parcel's identity lets later repeats in this pass resolve to
        // this instance.
        identityMap.put(identity, entry);
        return entry;
    }
}
