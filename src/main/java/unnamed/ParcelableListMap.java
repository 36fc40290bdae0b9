/*
 * A Parcelable map from String keys to lists of ParcelableRange, read back through
 * IndexedParcelCreator(3). writeToParcel writes the entry count, then for each entry its key, its
 * list size and each range in list order. The reader must consume exactly this layout; for
 * example, {"a": [r1, r2]} is written as 1, "a", 2, r1, r2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ParcelableListMap implements Parcelable {
    public static final Parcelable.Creator<ParcelableListMap> CREATOR = new IndexedParcelCreator(3);
    public final HashMap groups;

    public ParcelableListMap(HashMap map) {
        this.groups = map;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.groups.size());
        // Entries come out in HashMap iteration order, so two equal maps need not produce
        // identical parcels.
        for (Map.Entry entry : (Set<Map.Entry>) this.groups.entrySet()) {
            parcel.writeString((String) entry.getKey());
            List list = (List) entry.getValue();
            parcel.writeInt(list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((ParcelableRange) it.next()).writeToParcel(parcel, flags);
            }
        }
    }
}
