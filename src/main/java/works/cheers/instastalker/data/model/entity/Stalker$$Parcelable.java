/*
 * Lets a Stalker travel through an Android Parcel by writing and reading its five fields in a
 * fixed order. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the
 * static write and read methods. Those methods number every instance, so an object already seen in
 * the same pass goes out as a single int back-reference instead of being written again. Because
 * read consumes the fields positionally, it must keep exactly the order that write produced them
 * in.
 */
package works.cheers.instastalker.data.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Stalker$$Parcelable
    implements Parcelable, ParcelWrapper<Stalker>
{

    /**
     * The wrapped instance, stored as passed to the constructor and returned unchanged by
     * getParcel.
     */
    private Stalker stalker;

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(stalker, parcel, i, new IdentityCollection());
    }

    public Stalker$$Parcelable(Stalker stalker)
    {
        this.stalker = stalker;
    }

    @Override
    public Stalker getParcel()
    {
        return stalker;
    }

    /**
     * Always writes an identity int first. A new instance gets a fresh key from put, followed by
     * its fields; a repeat gets only its existing key.
     */
    public static void write(Stalker stalker, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(stalker);
        if (identity != -1)
        {
            // Already written: only store a back-reference
            parcel.writeInt(identity);
            return;
        } else
        {
            // After this key, the order is followers, following, loginRequired, userId, username,
            // and read must mirror it field for field.
            parcel.writeInt(identityMap.put(stalker));
            parcel.writeString(stalker.realmGet$followers());
            parcel.writeString(stalker.realmGet$following());
            // The boolean goes out as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(stalker.realmGet$loginRequired() ? 1 : 0);
            parcel.writeLong(stalker.realmGet$userId());
            parcel.writeString(stalker.realmGet$username());
            return;
        }
    }

    /**
     * Reads the identity int first. A known, fully built key returns the cached object; a key that
     * is still reserved means a cycle, so the method throws instead of returning a half-built
     * object.
     */
    public static Stalker read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Stalker)identityMap.get(identity);
            }
        }
        // The empty object is registered under a reserved slot before its fields are read. Once it
        // is complete, it is registered again under the identity taken from the parcel.
        int reservation = identityMap.reserve();
        Stalker stalker = new Stalker();
        identityMap.put(reservation, stalker);
        stalker.realmSet$followers(parcel.readString());
        stalker.realmSet$following(parcel.readString());
        boolean loginRequired;
        // Any value other than 1, including 0 or a stray 2, gives false.
        if (parcel.readInt() == 1)
        {
            loginRequired = true;
        } else
        {
            loginRequired = false;
        }
        stalker.realmSet$loginRequired(loginRequired);
        stalker.realmSet$userId(parcel.readLong());
        stalker.realmSet$username(parcel.readString());
        identityMap.put(identity, stalker);
        return stalker;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<Stalker$$Parcelable> CREATOR = new Parcelable.Creator<Stalker$$Parcelable>() {

        @Override
        public Stalker$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level unparcel starts with an empty identity map, so back-references
            // resolve only within a single parcel.
            return new Stalker$$Parcelable(Stalker$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Stalker$$Parcelable[] newArray(int i)
        {
            return new Stalker$$Parcelable[i];
        }

    }
;

}
