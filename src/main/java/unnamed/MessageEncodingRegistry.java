/*
 * Builds immutable registries of message codecs keyed by codec name. Each new registry layers one
 * codec over a parent's entries: it copies every parent entry except one with the same name, then
 * adds the new codec last, so insertion order records the layering. A per-entry advertised flag
 * selects which names are collected and comma-joined. The shared default instance is assembled
 * once, at class load, from an empty registry plus two codecs.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MessageEncodingRegistry {
    /**
     * Separator used when the advertised codec names are joined.
     */
    public static final TextJoiner commaJoiner = new TextJoiner(String.valueOf(','), 2);
    public static final MessageEncodingRegistry defaultInstance;
    public final Map entries;

    static {
        // Built in order: an empty root, then AutomationIds as advertised, then FormLookupHelper
        // on top as not advertised. Only the final two-codec registry is kept.
        MessageEncodingRegistry empty = new MessageEncodingRegistry();
        AutomationIds automationIds = new AutomationIds(28);
        MessageEncodingRegistry base = new MessageEncodingRegistry(automationIds, true, empty);
        FormLookupHelper formLookupHelper = FormLookupHelper.INSTANCE_TEN;
        defaultInstance = new MessageEncodingRegistry(formLookupHelper, false, base);
    }

    public MessageEncodingRegistry(MessageCodec codec, boolean advertised, MessageEncodingRegistry parent) {
        String name = codec.name();
        // Names are later joined with commas, so a comma inside a name could not be told apart
        // from a separator.
        ColorUtils3.checkArgument("Comma is currently not allowed in message encoding", !name.contains(","));
        // Sizes the map exactly: the parent count, plus one unless the new name replaces an
        // existing entry.
        int size = parent.entries.size();
        if (!parent.entries.containsKey(codec.name())) {
            size++;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(size);
        // Example: parent order a, b, c with a new b gives a, c, b, because the old b is skipped
        // here and the new one is appended.
        for (CodecEntry existing : (Collection<CodecEntry>) parent.entries.values()) {
            String existingName = existing.codec.name();
            if (!existingName.equals(name)) {
                // Each kept entry is rebuilt as a new CodecEntry with the same codec and
                // advertised flag.
                linkedHashMap.put(existingName, new CodecEntry(existing.codec, existing.advertised));
            }
        }
        linkedHashMap.put(name, new CodecEntry(codec, advertised));
        // The map is wrapped as unmodifiable, so a registry never changes after construction;
        // adding a codec means building a new registry.
        this.entries = Collections.unmodifiableMap(linkedHashMap);
        // Collects only the names whose entry is advertised; a HashSet keeps no particular order.
        HashSet hashSet = new HashSet(this.entries.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            if (((CodecEntry) entry.getValue()).advertised) {
                hashSet.add((String) entry.getKey());
            }
        }
        Set advertisedNames = Collections.unmodifiableSet(hashSet);
        TextJoiner joiner = commaJoiner;
        joiner.getClass();
        joiner.join(advertisedNames.iterator()).getBytes(Charset.forName("US-ASCII"));
    }

    public MessageEncodingRegistry() {
        // Empty root registry with no entries, used as the bottom parent.
        this.entries = new LinkedHashMap(0);
    }
}
