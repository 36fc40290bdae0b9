/*
 * Parcelable holding a version, a title and named sections, each a map from field name to field
 * object. The constructor flattens a list of ParcelableStringMap sections into these nested maps
 * and points each field's owner at the new instance. writeToParcel rebuilds that list from the
 * maps, and toString prints each section followed by its indented fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ParcelableDefault extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableDefault> CREATOR = new TypedParcelCreator2(29);
    public final HashMap sections;
    public final String title;
    public final int version;

    public ParcelableDefault(int version, String title, ArrayList list) {
        this.version = version;
        HashMap map = new HashMap<>();
        // A section with a repeated key replaces the earlier one, and within a section a repeated
        // entry name keeps the last field.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ParcelableStringMap section = (ParcelableStringMap) list.get(i);
            String key = section.key;
            ArrayList entries = section.entries;
            HashMap fields = new HashMap<>();
            // Null entries or a null title fail here, before the instance is fully built.
            BaseAuthHandler.requireNonNull(entries);
            int entryCount = entries.size();
            for (int j = 0; j < entryCount; j++) {
                SavedStateParcel entry = (SavedStateParcel) entries.get(j);
                fields.put(entry.name, entry.field);
            }
            map.put(key, fields);
        }
        this.sections = map;
        BaseAuthHandler.requireNonNull(title);
        this.title = title;
        // Link every field back to the dictionary that holds it
        for (String str : (Set<String>) this.sections.keySet()) {
            Map fieldMap = (Map) this.sections.get(str);
            Iterator iterator = fieldMap.keySet().iterator();
            while (iterator.hasNext()) {
                ((MappedField) fieldMap.get((String) iterator.next())).owner = this;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        HashMap hashMap = this.sections;
        // HashMap order is unspecified, so the order of sections and fields in the text can differ
        // from the input list.
        for (String str : (Set<String>) hashMap.keySet()) {
            sb.append(str);
            sb.append(":\n");
            Map map = (Map) hashMap.get(str);
            for (String str2 : (Set<String>) map.keySet()) {
                ToastUtil.appendKeyValue(sb, "  ", str2, ": ");
                sb.append(map.get(str2));
            }
        }
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = CreatorUtils.beginWriteHeader(parcel, 20293);
        CreatorUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = this.sections;
        // The rebuilt section list follows map iteration order, not constructor order. Fields 1, 2
        // and 3 hold the version, the sections and the title.
        for (String str : (Set<String>) hashMap.keySet()) {
            arrayList.add(new ParcelableStringMap(str, (Map) hashMap.get(str)));
        }
        CreatorUtils.writeParcelableList(parcel, 2, arrayList, false);
        CreatorUtils.writeString(parcel, 3, this.title, false);
        CreatorUtils.endWriteHeader(parcel, headerStart);
    }
}
