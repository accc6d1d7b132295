/*
 * Moves an InstaMediaStat through an Android Parcel, flattening its scalar fields and its four
 * RealmList fields in one fixed order. writeToParcel and CREATOR each start a new
 * IdentityCollection and hand off to the static write and read. Those two methods must visit the
 * fields in exactly the same sequence, because the Parcel carries no field names. Each object is
 * preceded by an identity int; if the same instance comes up again in one pass, only that int is
 * written, and read returns the instance it already built.
 */
package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import works.cheers.instastalker.util.RealmListParcelConverter;

public class InstaMediaStat$$Parcelable implements Parcelable, ParcelWrapper<InstaMediaStat> {
    private InstaMediaStat stat;
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InstaMediaStat$$Parcelable> CREATOR = new Parcelable.Creator<InstaMediaStat$$Parcelable>() {
        @Override
        public InstaMediaStat$$Parcelable createFromParcel(Parcel parcel) {
            return new InstaMediaStat$$Parcelable(InstaMediaStat$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public InstaMediaStat$$Parcelable[] newArray(int size) {
            return new InstaMediaStat$$Parcelable[size];
        }
    };

    public InstaMediaStat$$Parcelable(InstaMediaStat stat) {
        this.stat = stat;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        InstaMediaStat$$Parcelable.write(stat, parcel, flags, new IdentityCollection());
    }

    public static void write(InstaMediaStat stat, Parcel parcel, int flags,
            IdentityCollection identityMap) {
        // getKey gives -1 when this instance has not yet been written in this pass; otherwise only
        // its stored identity is written and all fields are skipped.
        int identity = identityMap.getKey(stat);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new identity, which goes ahead of the
            // fields. The field order below is the wire format and must match read line for line;
            // swapping lastSynced and originalHeight here alone would make read load each into the
            // other.
            parcel.writeInt(identityMap.put(stat));
            // Each list goes through a new RealmListParcelConverter, which is not passed
            // identityMap.
            new RealmListParcelConverter().writeRealmList(stat.realmGet$likerUsers(), parcel);
            parcel.writeLong(stat.realmGet$lastSynced());
            parcel.writeLong(stat.realmGet$originalHeight());
            new RealmListParcelConverter().writeRealmList(stat.realmGet$comments(), parcel);
            new RealmListParcelConverter().writeRealmList(stat.realmGet$hashtags(), parcel);
            parcel.writeString(stat.realmGet$imageUrl());
            new RealmListParcelConverter().writeRealmList(stat.realmGet$taggedUsers(), parcel);
            parcel.writeString(stat.realmGet$id());
            parcel.writeLong(stat.realmGet$postCreated());
            parcel.writeLong(stat.realmGet$originalWidth());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public InstaMediaStat getParcel() {
        return stat;
    }

    public static InstaMediaStat read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity means this object was already met in the same pass; if it is still
        // reserved, it is still being built further up the call chain and cannot be handed out, so
        // reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (InstaMediaStat) identityMap.get(identity);
            }
        }
        // Reached only for an unseen identity, since the block above either returns or throws; a
        // slot is reserved and filled with the still-empty instance before any field is read.
        int key = identityMap.reserve();
        InstaMediaStat stat = new InstaMediaStat();
        identityMap.put(key, stat);
        // Fields come back in write's order: likerUsers, lastSynced, originalHeight, comments,
        // hashtags, imageUrl, taggedUsers, id, postCreated, originalWidth.
        stat.realmSet$likerUsers(new RealmListParcelConverter().readRealmList(parcel));
        stat.realmSet$lastSynced(parcel.readLong());
        stat.realmSet$originalHeight(parcel.readLong());
        stat.realmSet$comments(new RealmListParcelConverter().readRealmList(parcel));
        stat.realmSet$hashtags(new RealmListParcelConverter().readRealmList(parcel));
        stat.realmSet$imageUrl(parcel.readString());
        stat.realmSet$taggedUsers(new RealmListParcelConverter().readRealmList(parcel));
        stat.realmSet$id(parcel.readString());
        stat.realmSet$postCreated(parcel.readLong());
        stat.realmSet$originalWidth(parcel.readLong());
        // Also storing the finished instance under the identity read from the parcel lets later
        // references to it in this pass resolve to this same object.
        identityMap.put(identity, stat);
        return stat;
    }
}
