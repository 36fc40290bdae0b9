/*
 * Enumerates three click gestures, each paired with a string key. At class load it builds a map
 * from each key, lowercased in the root locale, to its constant. Lookups therefore need a
 * lowercased key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public enum ClickEventType {
    OnClick("onClick"),
    OnDoubleClick("onDblClick"),
    OnLongClick("onLongClick");

    private static final ObservableList entries = new EntryListImpl(values());
    private final String key;

    public static final ClickEventTypeCompanion Companion = new ClickEventTypeCompanion();
    private static final Map<String, ClickEventType> map;

    public static final Map getKeyMap() {
        return map;
    }

    ClickEventType(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }

    // Lookup table from the lower-cased key to its entry
    static {
        // Sizes the map from the entry count, and never below 16.
        int mapCapacity = CollectionUtil.mapCapacity(IterableUtil.collectionSizeOrDefault(entries, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        EntryIterator iterator = new EntryIterator(entries, 0);
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            // Locale.ROOT keeps lowercasing independent of the device locale, so "onDblClick" is
            // always stored under "ondblclick".
            String lowerCase = ((ClickEventType) entry).key.toLowerCase(Locale.ROOT);
            linkedHashMap.put(lowerCase, entry);
        }
        map = linkedHashMap;
    }
}
