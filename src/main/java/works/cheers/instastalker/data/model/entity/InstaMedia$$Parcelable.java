/*
 * Writes an InstaMedia into an Android Parcel and rebuilds it, using the same IdentityCollection
 * key scheme as the comment and event Parcelables. An int key comes first, and the fields follow
 * only the first time an instance is met in that collection. Scalar fields go out as longs and
 * strings. taggedUsers goes through a new RealmListParcelConverter at a fixed spot between
 * imageUrl and likeCount. read consumes the same sequence, so both methods must change together.
 */
package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import works.cheers.instastalker.util.RealmListParcelConverter;

public class InstaMedia$$Parcelable implements Parcelable, ParcelWrapper<InstaMedia> {
    private InstaMedia media;

    public InstaMedia$$Parcelable(InstaMedia media) {
        this.media = media;
    }

    /**
     * A new IdentityCollection for each top-level read and write keeps the state of one parcel out of
     * the next.
     */
    public static final Creator<InstaMedia$$Parcelable> CREATOR = new Creator<InstaMedia$$Parcelable>() {
        public InstaMedia$$Parcelable createFromParcel(Parcel parcel) {
            return new InstaMedia$$Parcelable(InstaMedia$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public InstaMedia$$Parcelable[] newArray(int size) {
            return new InstaMedia$$Parcelable[size];
        }
    };

    public InstaMedia getParcel() {
        return this.media;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.media, parcel, flags, new IdentityCollection());
    }

    public static void write(InstaMedia instaMedia, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(instaMedia);
        // A lone int goes out when getKey() gives anything but -1. Otherwise the int from put()
        // goes out, followed by every field.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(instaMedia));
            // Dimensions, counts and mediaType are all written as longs, so read must use readLong
            // for each of them.
            parcel.writeLong(instaMedia.realmGet$originalHeight());
            parcel.writeString(instaMedia.realmGet$imageUrl());
            (new RealmListParcelConverter())
                    .writeRealmList(instaMedia.realmGet$taggedUsers(), parcel);
            parcel.writeLong(instaMedia.realmGet$likeCount());
            parcel.writeLong(instaMedia.realmGet$mediaType());
            parcel.writeString(instaMedia.realmGet$id());
            parcel.writeLong(instaMedia.realmGet$postCreated());
            parcel.writeLong(instaMedia.realmGet$originalWidth());
            parcel.writeLong(instaMedia.realmGet$commentCount());
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public static InstaMedia read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        InstaMedia instaMedia;
        // This check mirrors the -1 test in write. A key that containsKey() reports as known
        // carries no fields after it.
        if(identityMap.containsKey(key)) {
            if(identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (InstaMedia)identityMap.get(key);
            }
        } else {
            // Example: the first media in a fresh collection has an unknown key. A slot is
            // reserved, the object is stored in it, and nine values are read before the object is
            // stored under key. A second occurrence of that key then returns this object.
            int i = identityMap.reserve();
            instaMedia = new InstaMedia();
            identityMap.put(i, instaMedia);
            instaMedia.realmSet$originalHeight(parcel.readLong());
            instaMedia.realmSet$imageUrl(parcel.readString());
            // readRealmList sits between imageUrl and likeCount to line up with writeRealmList, so
            // the longs after it are read from the right place.
            instaMedia.realmSet$taggedUsers((new RealmListParcelConverter()).readRealmList(parcel));
            instaMedia.realmSet$likeCount(parcel.readLong());
            instaMedia.realmSet$mediaType(parcel.readLong());
            instaMedia.realmSet$id(parcel.readString());
            instaMedia.realmSet$postCreated(parcel.readLong());
            instaMedia.realmSet$originalWidth(parcel.readLong());
            instaMedia.realmSet$commentCount(parcel.readLong());
            identityMap.put(key, instaMedia);
            return instaMedia;
        }
    }
}
