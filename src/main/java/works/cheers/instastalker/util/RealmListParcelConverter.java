/*
 * Parceler converter that writes a RealmList into an Android Parcel as a count followed by each
 * element wrapped by Parcels, then reads the elements back in the same order. A null list is
 * written as the count -1.
 */
package works.cheers.instastalker.util;

import android.os.Parcel;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.Iterator;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class RealmListParcelConverter implements ParcelConverter
{
    private static final int NULL = -1;
    
    @Override
    public Object fromParcel(final Parcel parcel) {
        return this.readRealmList(parcel);
    }
    
    @Override
    public void toParcel(final Object o, final Parcel parcel) {
        // The cast expects Parceler to pass a RealmList of RealmObject; any other type throws
        // ClassCastException here.
        this.writeRealmList((RealmList<? extends RealmObject>)o, parcel);
    }
    
    public void writeRealmList(final RealmList<? extends RealmObject> list, final Parcel parcel) {
        if (list == null) {
            parcel.writeInt(NULL);
        }
        else {
            parcel.writeInt(list.size());
            final Iterator<? extends RealmObject> iterator = list.iterator();
            while (iterator.hasNext()) {
                parcel.writeParcelable(Parcels.wrap(iterator.next()), 0);
            }
        }
    }
    
    public RealmList readRealmList(final Parcel parcel) {
        // A count of -1, written for a null list, makes the loop run zero times, so reading
        // returns an empty list rather than null.
        final int size = parcel.readInt();
        final RealmList list = new RealmList();
        for (int i = 0; i < size; ++i) {
            // Each element is read with this class's class loader and unwrapped back into its
            // model, in the order it was written.
            list.add((RealmModel)Parcels.unwrap(parcel.readParcelable(this.getClass().getClassLoader())));
        }
        return list;
    }
}
