package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.a_2;
import org.parceler.d;

/**
 * Fields are written and read in one fixed order: owner, created, pk, text. A field added or moved
 * in write must be moved identically in read, or every later value is read from the wrong place.
 */
public class InstaComment$$Parcelable implements Parcelable, d<InstaComment> {
    private InstaComment comment;

    public InstaComment$$Parcelable(InstaComment comment) {
        this.comment = comment;
    }

    /**
     * Each top-level read and write starts with a new a_2, so nothing carries over from one parcel
     * to another.
     */
    public static final Creator<InstaComment$$Parcelable> CREATOR = new Creator<InstaComment$$Parcelable>() {
        public InstaComment$$Parcelable createFromParcel(Parcel parcel) {
            return new InstaComment$$Parcelable(InstaComment$$Parcelable.read(parcel, new a_2()));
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
        write(this.comment, parcel, flags, new a_2());
    }

    public static void write(InstaComment instaComment, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap.b(instaComment);
        // read expects one of two shapes here: a lone int, or the int from a() followed by all
        // four fields.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.a(instaComment));
            InstaUser$$Parcelable.write(instaComment.realmGet$owner(), parcel, flags, identityMap);
            parcel.writeLong(instaComment.realmGet$created());
            // Parcel.writeString accepts null, so a null pk or text comes back as null.
            parcel.writeString(instaComment.realmGet$pk());
            parcel.writeString(instaComment.realmGet$text());
        }

    }

    public int describeContents() {
        return 0;
    }

    public static InstaComment read(Parcel parcel, a_2 identityMap) {
        int key = parcel.readInt();
        InstaComment instaComment;
        // This check mirrors the -1 test in write. A key that a() reports as known carries no
        // fields after it.
        if(identityMap.a(key)) {
            if(identityMap.b(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (InstaComment)identityMap.c(key);
            }
        } else {
            // The new instance goes into identityMap under i before the nested owner read. It is
            // stored again under key only after the last field.
            int i = identityMap.a();
            instaComment = new InstaComment();
            identityMap.a(i, instaComment);
            instaComment.realmSet$owner(InstaUser$$Parcelable.read(parcel, identityMap));
            instaComment.realmSet$created(parcel.readLong());
            instaComment.realmSet$pk(parcel.readString());
            instaComment.realmSet$text(parcel.readString());
            identityMap.a(key, instaComment);
            return instaComment;
        }
    }
}
