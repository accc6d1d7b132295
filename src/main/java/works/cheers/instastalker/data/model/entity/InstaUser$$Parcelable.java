/*
 * Flattens an InstaUser into an Android Parcel as an identity int followed by the profile picture
 * URL, the numeric id, the full name and the username, and rebuilds it in that same order. It is
 * used on its own through CREATOR and writeToParcel, each with a new IdentityCollection. It is
 * also used nested inside InstaStalking$$Parcelable with that caller's map, so one user shared by
 * several objects in a pass is written once.
 */
package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InstaUser$$Parcelable implements Parcelable, ParcelWrapper<InstaUser> {
    private InstaUser user;
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InstaUser$$Parcelable> CREATOR = new Parcelable.Creator<InstaUser$$Parcelable>() {
        @Override
        public InstaUser$$Parcelable createFromParcel(Parcel parcel) {
            return new InstaUser$$Parcelable(InstaUser$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public InstaUser$$Parcelable[] newArray(int size) {
            return new InstaUser$$Parcelable[size];
        }
    };

    public InstaUser$$Parcelable(InstaUser user) {
        this.user = user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        InstaUser$$Parcelable.write(user, parcel, flags, new IdentityCollection());
    }

    public static void write(InstaUser user, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this user has not been written in this pass; otherwise only its identity goes
        // out and the four fields are skipped.
        int identity = identityMap.getKey(user);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The values below are read back purely by position; adding a field here without the
            // same change in read would shift every later value, so for example fullname would
            // land in username.
            parcel.writeInt(identityMap.put(user));
            parcel.writeString(user.realmGet$profilePictureUrl());
            parcel.writeLong(user.realmGet$id());
            parcel.writeString(user.realmGet$fullname());
            parcel.writeString(user.realmGet$username());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public InstaUser getParcel() {
        return user;
    }

    public static InstaUser read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity is a user still being built higher in the call chain, so reading
            // aborts rather than returning a half-filled instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (InstaUser) identityMap.get(identity);
            }
        } else {
            // Reached only for an unseen identity; the slot is reserved and filled with the empty
            // user before its fields are read.
            int key = identityMap.reserve();
            InstaUser user = new InstaUser();
            identityMap.put(key, user);
            user.realmSet$profilePictureUrl(parcel.readString());
            user.realmSet$id(parcel.readLong());
            user.realmSet$fullname(parcel.readString());
            user.realmSet$username(parcel.readString());
            // Storing the user under the parcel's identity lets later references to it in the same
            // pass, such as from another stalking, return this instance.
            identityMap.put(identity, user);
            return user;
        }
    }
}
