/*
 * Parcelable list of DeviceVersion entries that also converts to a JSON array of arrays. equals
 * and hashCode treat the list as a set, so order and repeats do not matter. A null list equals
 * only another null list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UvmEntryList extends AbstractParcelable {

    public static final Parcelable.Creator<UvmEntryList> CREATOR = new CreatorFactory(15);
    public final List entries;

    public UvmEntryList(ArrayList arrayList) {
        entries = arrayList;
    }

    public final JSONArray toJson() {
        List aList;
        JSONArray arr;
        aList = entries;
        try {
            arr = new JSONArray();
            if (aList == null)
            	return arr;
            // Each entry becomes a three-element inner array stored at the same index o.
            for (int o = 0; o < aList.size(); o++) {
                DeviceVersion entry = (DeviceVersion) aList.get(o);
                 JSONArray arr1 = new JSONArray();
                    arr1.put(entry.minor);
                    arr1.put(entry.major);
                    arr1.put(entry.minor);
                   arr.put(o, arr1);
            }
        } catch (JSONException ex) {
            ErrorLogger.log("Error encoding UvmEntries to JSON object", ex);
            // Any JSONException is logged, and null is returned instead of a partial array.
            return null;
        }

        return arr;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof UvmEntryList)) {
            return false;
        }
        UvmEntryList other = (UvmEntryList) o;
        List aList = other.entries;
        List aList2 = entries;
        if (aList2 == null && aList == null) {
            return true;
        } else if (aList2 != null && aList != null && aList2.containsAll(aList) && aList.containsAll(aList2)) {
            return true;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        List aList = entries;
        Object[] obj = new Object[1];
        HashSet hashSet;
        if (aList == null) {
            hashSet = null;
        } else {
            // Hashing a HashSet copy keeps hashCode consistent with the set-style equals; a null
            // list hashes as an array holding null.
            hashSet = new HashSet(aList);
        }
        obj[0] = hashSet;
        return Arrays.hashCode(obj);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Writes the list as field 1 inside a header-delimited block that endWriteHeader closes.
        int header = CreatorUtils.beginWriteHeader(parcel, 20293);
        CreatorUtils.writeParcelableList(parcel, 1, entries, false);
        CreatorUtils.endWriteHeader(parcel, header);
    }
}
