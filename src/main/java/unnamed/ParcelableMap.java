/*
 * Writes a string-keyed map and a tag string to an Android Parcel, putting a type code before each
 * value so the reading side knows how to restore it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParcelableMap implements Parcelable {
    public static final ParcelableMapCreator CREATOR = new ParcelableMapCreator();
    public HashMap extras;
    public String tag = "";

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        HashMap hashMap = this.extras;
        // A null map is written as count 0 with no entries, the same as an empty map.
        parcel.writeInt(hashMap != null ? hashMap.size() : 0);
        Map map = this.extras;
        if (map != null) {
            // Each entry is written as key, type code, value. Codes 1, 2 and 3 mark the three
            // Parcelable types written with writeParcelable, and 0 marks anything else, written
            // with writeValue. The checks run in order, so a value matching more than one type
            // gets the first code.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                parcel.writeString(str);
                if (value instanceof ArModel) {
                    parcel.writeInt(1);
                    parcel.writeParcelable((Parcelable) value, i);
                } else if (value instanceof ParcelableItem) {
                    parcel.writeInt(2);
                    parcel.writeParcelable((Parcelable) value, i);
                } else if (value instanceof EightStringParcel) {
                    parcel.writeInt(3);
                    parcel.writeParcelable((Parcelable) value, i);
                } else {
                    parcel.writeInt(0);
                    parcel.writeValue(value);
                }
            }
        }
        // The tag follows all entries, so the reader must take it last.
        parcel.writeString(this.tag);
    }
}
