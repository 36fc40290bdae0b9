/*
 * At class load, joins many static FieldType4 lists into one read-only list. It then builds two
 * indexes keyed by each entry's b field: key to the entries sharing it, and key to how many
 * entries share it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class ItemRegistry {
    public static final List entries;
    public static final HashMap entriesByKey;
    public static final HashMap countsByKey;

    static {
        // Order is kept and duplicates are not removed, so both entries and each per-key list
        // follow the order in which the source lists are added here.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(xs.a);
        arrayList.addAll(ys.a);
        arrayList.addAll(az.a);
        arrayList.addAll(ug4.a);
        arrayList.addAll(y45.a);
        arrayList.addAll(ex5.e);
        arrayList.addAll(d97.a);
        arrayList.addAll(GdalTagDefinitions.tags);
        arrayList.addAll(qd7.a);
        arrayList.addAll(xt7.a);
        arrayList.addAll(ExifTagRegistry.EXIF_XP_TAGS);
        arrayList.addAll(hda.a);
        arrayList.addAll(lha.a);
        arrayList.addAll(igb.a);
        arrayList.addAll(xmd.a);
        arrayList.addAll(fyf.a);
        arrayList.addAll(myf.a);
        arrayList.addAll(ezf.m);
        arrayList.addAll(g9h.a);
        List listUnmodifiableList = Collections.unmodifiableList(arrayList);
        entries = listUnmodifiableList;
        // Group the entries by their key.
        HashMap map = new HashMap();
        for (FieldType4 fieldType4 : (List<FieldType4>) listUnmodifiableList) {
            ((List) map.computeIfAbsent(fieldType4.b, new ti5(7))).add(fieldType4);
        }
        entriesByKey = map;
        // Count how many entries share each key.
        HashMap map2 = new HashMap();
        for (FieldType4 fieldType42 : (List<FieldType4>) entries) {
            // merge stores 1 for a key's first entry and, for later ones, combines the stored
            // count with 1 through SumFunction.
            map2.merge(fieldType42.b, 1, new SumFunction());
        }
        countsByKey = map2;
    }
}
