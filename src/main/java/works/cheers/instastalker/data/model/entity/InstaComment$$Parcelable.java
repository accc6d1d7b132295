/*
 * Moves an InstaComment through an Android Parcel using Parceler's IdentityCollection scheme.
 * write and read mirror each other. write emits an int key, and for an instance not yet in the
 * collection it then emits the owner through InstaUser$$Parcelable, then created, pk and text.
 * read takes the key and either returns the instance already built for it or builds a new one from
 * the same fields in the same order. The owner's writer and reader get the same
 * IdentityCollection, so nested objects share one key space per parcel.
 */
package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InstaComment$$Parcelable implements Parcelable, ParcelWrapper<InstaComment> {
    private InstaComment comment;

    public InstaComment$$Parcelable(InstaComment comment) {
        this.comment = comment;
    }

    /**
     * Each top-level read and write starts with a new IdentityCollection, so nothing carries over
     * from one parcel to another.
     */
    public static final Creator<InstaComment$$Parcelable> CREATOR = new Creator<InstaComment$$Parcelable>() {
        public InstaComment$$Parcelable createFromParcel(Parcel parcel) {
            return new InstaComment$$Parcelable(InstaComment$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public InstaComment$$Parcelable[] newArray(int size) {
            return new InstaComment$$Parcelable[size];
        }
    };

    public InstaComment getParcel() {
        return this.comment;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.comment, parcel, flags, new IdentityCollection());
    }

    /**
     * flags is not used here except to be passed on to the owner's writer.
     */
    public static void write(InstaComment instaComment, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(instaComment);
        // read expects one of two shapes here: a lone int, or the int from put() followed by all
        // four fields.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(instaComment));
            InstaUser$$Parcelable.write(instaComment.realmGet$owner(), parcel, flags, identityMap);
            parcel.writeLong(instaComment.realmGet$created());
            parcel.writeString(instaComment.realmGet$pk());
            parcel.writeString(instaComment.realmGet$text());
        }

    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public static InstaComment read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        InstaComment instaComment;
        // This check mirrors the -1 test in write. A key that containsKey() reports as known
        // carries no fields after it.
        if(identityMap.containsKey(key)) {
            if(identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (InstaComment)identityMap.get(key);
            }
        } else {
            // The new object goes into the reserved slot before any field is read. It is stored
            // under the parcel's key once all four fields are set, so a later lone key equal to
            // key returns this same object.
            int i = identityMap.reserve();
            instaComment = new InstaComment();
            identityMap.put(i, instaComment);
            // owner is read first, matching write's order. Moving any of these four lines without
            // moving its twin in write shifts every later value.
            instaComment.realmSet$owner(InstaUser$$Parcelable.read(parcel, identityMap));
            instaComment.realmSet$created(parcel.readLong());
            instaComment.realmSet$pk(parcel.readString());
            instaComment.realmSet$text(parcel.readString());
            identityMap.put(key, instaComment);
            return instaComment;
        }
    }
}
