/*
 * Holds a key and a list of entries and writes them to a Parcel as three numbered fields inside
 * one sized object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ParcelableStringMap extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableStringMap> CREATOR = new MapCreator(0);
    public final int versionCode;
    public final String key;
    public final ArrayList entries;

    public ParcelableStringMap(int versionCode, String key, ArrayList entries) {
        this.versionCode = versionCode;
        this.key = key;
        this.entries = entries;
    }

    /**
     * Builds one entry per map key in the map's key-iteration order, and the version is fixed at
     * 1.
     */
    public ParcelableStringMap(String key, Map map) {
        this.versionCode = 1;
        this.key = key;
        ArrayList list;
        if (map == null) {
            // A null map gives null entries rather than an empty list.
            list = null;
        } else {
            list = new ArrayList();
            for (String entryKey : (Set<String>) map.keySet()) {
                // The entry constructor takes the value first and then the key.
                list.add(new ParcelableStringMapEntry((MappedValue) map.get(entryKey), entryKey));
            }
        }
        this.entries = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must reach endWriteHeader below, so the header can be closed
        // around every field written in between.
        int sliceStart = CreatorUtils.beginWriteHeader(parcel, 20293);
        // Field 1 is written as a bare header of size 4 followed by a raw int.
        CreatorUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(versionCode);
        CreatorUtils.writeString(parcel, 2, key, false);
        CreatorUtils.writeParcelableList(parcel, 3, entries, false);
        CreatorUtils.endWriteHeader(parcel, sliceStart);
    }
}
