/*
 * Writes a MediaDetailContext into an Android Parcel and rebuilds it, following Parceler's wrapper
 * pattern. The layout is an int identity, then the event, then the media, each handled by its own
 * wrapper with the same IdentityCollection, so an object met twice is stored once. write and read
 * must keep the same field order, or the nested reads consume the wrong data.
 */
package works.cheers.instastalker.util;

import works.cheers.instastalker.data.model.entity.InstaEvent$$Parcelable;
import works.cheers.instastalker.data.model.entity.InstaMedia$$Parcelable;

public class MediaDetailContext$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<MediaDetailContext> {
    private MediaDetailContext mediaDetailContext;

    public MediaDetailContext$$Parcelable(MediaDetailContext mediaDetailContext) {
        this.mediaDetailContext = mediaDetailContext;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(mediaDetailContext, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * If the identity map already holds this object, only its key is written as a back reference
     * and the fields are skipped. Otherwise a new key from put is written before the fields.
     */
    public static void write(MediaDetailContext mediaDetailContext, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(mediaDetailContext);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(mediaDetailContext));
        InstaEvent$$Parcelable.write(mediaDetailContext.instaEvent, parcel, flags, identityMap);
        InstaMedia$$Parcelable.write(mediaDetailContext.instaMedia, parcel, flags, identityMap);
    }

    @Override
    public MediaDetailContext getParcel() {
        return mediaDetailContext;
    }

    public static final android.os.Parcelable.Creator<works.cheers.instastalker.util.MediaDetailContext$$Parcelable> CREATOR = new android.os.Parcelable.Creator<works.cheers.instastalker.util.MediaDetailContext$$Parcelable>() {
        @Override
        public works.cheers.instastalker.util.MediaDetailContext$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new works.cheers.instastalker.util.MediaDetailContext$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public works.cheers.instastalker.util.MediaDetailContext$$Parcelable[] newArray(int size) {
            return new works.cheers.instastalker.util.MediaDetailContext$$Parcelable[size];
        }
    };

    /**
     * A key already in the map returns the instance rebuilt earlier. A key that is only reserved
     * means the object is being read during its own construction, so it throws. For a new key, the
     * empty object is registered under a reservation before its fields are read, and under the
     * parcel's key once it is filled.
     */
    public static MediaDetailContext read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MediaDetailContext) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        MediaDetailContext mediaDetailContext = new MediaDetailContext();
        identityMap.put(reservation, mediaDetailContext);
        mediaDetailContext.instaEvent = InstaEvent$$Parcelable.read(parcel, identityMap);
        mediaDetailContext.instaMedia = InstaMedia$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, mediaDetailContext);
        return mediaDetailContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
