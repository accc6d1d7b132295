package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.a_2;
import org.parceler.d;

import works.cheers.instastalker.util.RealmListParcelConverter;

/**
 * The write order is originalHeight, imageUrl, taggedUsers, likeCount, mediaType, id, postCreated,
 * originalWidth, commentCount. read must match it field for field.
 */
public class InstaMedia$$Parcelable implements Parcelable, d<InstaMedia> {
    private InstaMedia media;

    public InstaMedia$$Parcelable(InstaMedia media) {
        this.media = media;
    }

    /**
     * A new a_2 for each top-level read and write keeps the state of one parcel out of the next.
     */
    public static final Creator<InstaMedia$$Parcelable> CREATOR = new Creator<InstaMedia$$Parcelable>() {
        public InstaMedia$$Parcelable createFromParcel(Parcel parcel) {
            return new InstaMedia$$Parcelable(InstaMedia$$Parcelable.read(parcel, new a_2()));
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
        write(this.media, parcel, flags, new a_2());
    }

    public static void write(InstaMedia instaMedia, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap.b(instaMedia);
        // A lone int goes out when b() gives anything but -1. Otherwise the int from a() goes out,
        // followed by every field.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.a(instaMedia));
            parcel.writeLong(instaMedia.realmGet$originalHeight());
            // The tagged users go through RealmListParcelConverter without identityMap. read must
            // call readRealmList at the same point, between imageUrl and likeCount.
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

    public int describeContents() {
        return 0;
    }

    public static InstaMedia read(Parcel parcel, a_2 identityMap) {
        int key = parcel.readInt();
        InstaMedia instaMedia;
        // This check mirrors the -1 test in write. A key that a() reports as known carries no
        // fields after it.
        if(identityMap.a(key)) {
            if(identityMap.b(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (InstaMedia)identityMap.c(key);
            }
        } else {
            // The instance is stored under i before any field is read and under key only after
            // commentCount. readRealmList does not receive identityMap.
            int i = identityMap.a();
            instaMedia = new InstaMedia();
            identityMap.a(i, instaMedia);
            instaMedia.realmSet$originalHeight(parcel.readLong());
            instaMedia.realmSet$imageUrl(parcel.readString());
            instaMedia.realmSet$taggedUsers((new RealmListParcelConverter()).readRealmList(parcel));
            instaMedia.realmSet$likeCount(parcel.readLong());
            instaMedia.realmSet$mediaType(parcel.readLong());
            instaMedia.realmSet$id(parcel.readString());
            instaMedia.realmSet$postCreated(parcel.readLong());
            instaMedia.realmSet$originalWidth(parcel.readLong());
            instaMedia.realmSet$commentCount(parcel.readLong());
            identityMap.a(key, instaMedia);
            return instaMedia;
        }
    }
}
