/*
 * Writes a UserContext into an Android Parcel and rebuilds it. The layout is an int identity, then
 * the user, then the stalking entry, each handled by its own wrapper with the same
 * IdentityCollection. read must consume the fields in exactly this order.
 */
package works.cheers.instastalker.util;

import works.cheers.instastalker.data.model.entity.InstaStalking$$Parcelable;
import works.cheers.instastalker.data.model.entity.InstaUser$$Parcelable;

public class UserContext$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<UserContext> {
    private UserContext userContext;

    public UserContext$$Parcelable(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(userContext, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A repeated object is written as its existing key only. A new object gets a key, written
     * before its fields, and the fields go to the nested writers as they are, including a stalking
     * entry left null by the one-argument constructor.
     */
    public static void write(UserContext userContext, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(userContext);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(userContext));
        InstaUser$$Parcelable.write(userContext.instaUser, parcel, flags, identityMap);
        InstaStalking$$Parcelable.write(userContext.instaStalking, parcel, flags, identityMap);
    }

    @Override
    public UserContext getParcel() {
        return userContext;
    }

    public static final android.os.Parcelable.Creator<works.cheers.instastalker.util.UserContext$$Parcelable> CREATOR = new android.os.Parcelable.Creator<works.cheers.instastalker.util.UserContext$$Parcelable>() {
        @Override
        public works.cheers.instastalker.util.UserContext$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new works.cheers.instastalker.util.UserContext$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public works.cheers.instastalker.util.UserContext$$Parcelable[] newArray(int size) {
            return new works.cheers.instastalker.util.UserContext$$Parcelable[size];
        }
    };

    /**
     * Returns an instance already rebuilt under this key, and throws if the key is only reserved
     * because the object is still being built. Otherwise it registers a new empty UserContext,
     * reads the user and the stalking entry, then stores the object under the parcel's key.
     */
    public static UserContext read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserContext) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        UserContext userContext = new UserContext();
        identityMap.put(reservation, userContext);
        userContext.instaUser = InstaUser$$Parcelable.read(parcel, identityMap);
        userContext.instaStalking = InstaStalking$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, userContext);
        return userContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
