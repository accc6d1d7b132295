package works.cheers.instastalker.util;

import android.os.Parcel;

import io.realm.ab;
import io.realm.ad;
import io.realm.ae;

import java.util.Iterator;

import org.parceler.e;

/**
 * A list is written as its size followed by each element and read back in the same order.
 */
public class RealmListParcelConverter implements org.parceler.g
{
    private static final int NULL = -1;
    
    @Override
    public Object a(final Parcel parcel) {
        return this.readRealmList(parcel);
    }
    
    @Override
    public void a_(final Object o, final Parcel parcel) {
        this.writeRealmList((ab<? extends ae>)o, parcel);
    }
    
    public void writeRealmList(final ab<? extends ae> list, final Parcel parcel) {
        // A null list is written as size -1. When reading, a negative size skips the loop, so null
        // comes back as an empty list, not null.
        if (list == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(list.size());
            final Iterator<? extends ae> iterator = list.iterator();
            while (iterator.hasNext()) {
                parcel.writeParcelable(e.a(iterator.next()), 0);
            }
        }
    }
    
    public ab readRealmList(final Parcel parcel) {
        final int size = parcel.readInt();
        final ab list = new ab();
        for (int i = 0; i < size; ++i) {
            // Elements are read with this class's class loader.
            list.a((ad)e.a(parcel.readParcelable(this.getClass().getClassLoader())));
        }
        return list;
    }
}
