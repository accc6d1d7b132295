/*
 * Writes a StalkingDetailContext into an Android Parcel and reads it back. Each object is written
 * as an int identity, followed by the event type string and the stalking entry. write and read
 * keep this order, and the shared IdentityCollection turns repeated objects into back references.
 */
package works.cheers.instastalker.util;

import works.cheers.instastalker.data.model.entity.InstaStalking$$Parcelable;

public class StalkingDetailContext$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<StalkingDetailContext> {
    private StalkingDetailContext stalkingDetailContext;

    public StalkingDetailContext$$Parcelable(StalkingDetailContext stalkingDetailContext) {
        this.stalkingDetailContext = stalkingDetailContext;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(stalkingDetailContext, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * An object already in the identity map is written as its key alone. A new one gets a key from
     * put, which is written first, followed by its fields.
     */
    public static void write(StalkingDetailContext stalkingDetailContext, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(stalkingDetailContext);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(stalkingDetailContext));
        // Parcel's writeString and readString handle null, so a null event type comes back as
        // null.
        parcel.writeString(stalkingDetailContext.eventType);
        InstaStalking$$Parcelable.write(stalkingDetailContext.instaStalking, parcel, flags, identityMap);
    }

    @Override
    public StalkingDetailContext getParcel() {
        return stalkingDetailContext;
    }

    public static final android.os.Parcelable.Creator<works.cheers.instastalker.util.StalkingDetailContext$$Parcelable> CREATOR = new android.os.Parcelable.Creator<works.cheers.instastalker.util.StalkingDetailContext$$Parcelable>() {
        @Override
        public works.cheers.instastalker.util.StalkingDetailContext$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new works.cheers.instastalker.util.StalkingDetailContext$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public works.cheers.instastalker.util.StalkingDetailContext$$Parcelable[] newArray(int size) {
            return new works.cheers.instastalker.util.StalkingDetailContext$$Parcelable[size];
        }
    };

    /**
     * A known key returns the earlier instance, and a key that is only reserved means a loop
     * during construction, which throws. Otherwise the empty object is registered under a
     * reservation before its fields are read, so the nested stalking read shares the map, and it
     * is stored under the parcel's key once complete.
     */
    public static StalkingDetailContext read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StalkingDetailContext) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        StalkingDetailContext stalkingDetailContext = new StalkingDetailContext();
        identityMap.put(reservation, stalkingDetailContext);
        stalkingDetailContext.eventType = parcel.readString();
        stalkingDetailContext.instaStalking = InstaStalking$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, stalkingDetailContext);
        return stalkingDetailContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
