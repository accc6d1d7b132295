/*
 * Writes an InstaEvent into an Android Parcel and reads it back. An IdentityCollection lets an
 * instance that returns to write under the same collection be sent as a key only, and be read back
 * as the one object built for that key. An event carries two InstaUser links and one InstaMedia
 * link. Each is handed to its own Parcelable class with the same IdentityCollection, so all nested
 * objects share one key space per parcel. write and read must walk the nine fields in one order:
 * other, created, commentId, comment, id, media, type, user, timestamp.
 */
package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InstaEvent$$Parcelable implements Parcelable, ParcelWrapper<InstaEvent> {
    private InstaEvent event;

    public InstaEvent$$Parcelable(InstaEvent event) {
        this.event = event;
    }

    /**
     * A new IdentityCollection for each top-level read and write keeps the state of one parcel out of
     * the next.
     */
    public static final Creator<InstaEvent$$Parcelable> CREATOR = new Creator<InstaEvent$$Parcelable>() {
        public InstaEvent$$Parcelable createFromParcel(Parcel parcel) {
            return new InstaEvent$$Parcelable(InstaEvent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public InstaEvent$$Parcelable[] newArray(int size) {
            return new InstaEvent$$Parcelable[size];
        }
    };

    public InstaEvent getParcel() {
        return this.event;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.event, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: with a fresh identityMap, getKey gives -1, so put assigns a key, that key is
     * written, and all nine fields follow. Writing the same event again with that identityMap
     * emits only its key.
     */
    public static void write(InstaEvent instaEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(instaEvent);
        // A lone int goes out when getKey() gives anything but -1. Otherwise the int from put()
        // goes out, followed by all nine fields.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(instaEvent));
            // other is written first but user comes only near the end. read follows this order,
            // not the order in which the fields are declared.
            InstaUser$$Parcelable.write(instaEvent.realmGet$other(), parcel, flags, identityMap);
            parcel.writeLong(instaEvent.realmGet$created());
            parcel.writeLong(instaEvent.realmGet$commentId());
            parcel.writeString(instaEvent.realmGet$comment());
            parcel.writeString(instaEvent.realmGet$id());
            InstaMedia$$Parcelable.write(instaEvent.realmGet$media(), parcel, flags, identityMap);
            parcel.writeInt(instaEvent.realmGet$type());
            InstaUser$$Parcelable.write(instaEvent.realmGet$user(), parcel, flags, identityMap);
            parcel.writeLong(instaEvent.realmGet$timestamp());
        }

    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public static InstaEvent read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        InstaEvent instaEvent;
        // This check mirrors the -1 test in write. A key that containsKey() reports as known
        // has no fields after it.
        if(identityMap.containsKey(key)) {
            if(identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (InstaEvent)identityMap.get(key);
            }
        } else {
            // The event sits in the reserved slot while its nested user and media reads run. It is
            // stored under key only after timestamp, the last field, has been read.
            int i = identityMap.reserve();
            instaEvent = new InstaEvent();
            identityMap.put(i, instaEvent);
            instaEvent.realmSet$other(InstaUser$$Parcelable.read(parcel, identityMap));
            instaEvent.realmSet$created(parcel.readLong());
            instaEvent.realmSet$commentId(parcel.readLong());
            instaEvent.realmSet$comment(parcel.readString());
            instaEvent.realmSet$id(parcel.readString());
            instaEvent.realmSet$media(InstaMedia$$Parcelable.read(parcel, identityMap));
            instaEvent.realmSet$type(parcel.readInt());
            instaEvent.realmSet$user(InstaUser$$Parcelable.read(parcel, identityMap));
            instaEvent.realmSet$timestamp(parcel.readLong());
            identityMap.put(key, instaEvent);
            return instaEvent;
        }
    }
}
