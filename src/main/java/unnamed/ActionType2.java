/*
 * Defines the action kinds, each paired with a string key, and builds a map from each key,
 * lower-cased, to its constant when the class is first initialised; getLookup exposes that map.
 * Serialisation is routed through ActionTypeSerializer by the annotation.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

@SerializableWith(with = ActionTypeSerializer.class)
public enum ActionType2 {
    OpenUrl("openUrl"),
    Navigate("navigate"),
    Alert("alert"),
    Toast("toast"),
    Show("show"),
    Hide("hide"),
    Enable("enable"),
    Disable("disable"),
    SetValue("setValue"),
    Clear("clear"),
    Focus("focus"),
    ApplyStyle("applyStyle"),
    Reload("reload"),
    Unknown("");

    private static final EntryList $ENTRIES = new ArrayEntryList(values());
    public static final ActionCompanion Companion = new ActionCompanion();
    private static final Map<String, ActionType2> map;
    private final String key;

    // Lookup of the actions by their lower-cased key
    static {
        // The map is sized from the entry count through the helpers, and never below 16.
        int capacity = Math.max(CollectionUtil.mapCapacity(CollectionUtil2.sizeOrDefault($ENTRIES, 10)), 16);
        Map<String, ActionType2> lookup = new LinkedHashMap<>(capacity);

        IndexIterator iterator = new IndexIterator($ENTRIES, 0);
        while (iterator.hasNext()) {
            ActionType2 entry = (ActionType2) iterator.next();
            // Locale.ROOT keeps the lowering the same on every device locale, so a Turkish locale
            // cannot turn "I" into a dotless i.
            String lowerCase = entry.key.toLowerCase(Locale.ROOT);
            // If two keys lowered to the same string, the later constant would replace the earlier
            // one.
            lookup.put(lowerCase, entry);
        }
        map = lookup;
    }

    ActionType2(String str) {
        this.key = str;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the shared map itself; a caller's key only matches when it is lower-cased the same
     * way.
     */
    public static Map<String, ActionType2> getLookup() {
        return map;
    }
}
