/*
 * Builds one of three lists of key/value pairs from the entries of a JsBridgeHost, with kind
 * selecting which list. Each branch walks host.entries, skips values that are not
 * JsonValueWrapper, and wraps the collected Pair3 list with ListUtils2.wrap. Kinds 0 and 1 split
 * the entries by whether the owner's UI element for the key has type "iterator", and they pair
 * each key with the wrapper's items. Any other kind pairs each key with the wrapper's text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FilteredEntryListProvider implements Function0 {
    public final int kind;
    public final JsBridgeHost source;

    public FilteredEntryListProvider(JsBridgeHost jsBridgeHost, int i) {
        this.kind = i;
        this.source = jsBridgeHost;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int i = this.kind;
        JsBridgeHost jsBridgeHost = this.source;
        Pair3 pair3;
        switch (i) {
            case 0:
                LinkedHashMap linkedHashMap = jsBridgeHost.entries;
                ArrayList arrayList = new ArrayList();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    String key = (String) entry.getKey();
                    JsonElement2 element = (JsonElement2) entry.getValue();
                    // The key is looked up in owner.elements. A missing element has no type, so it
                    // counts as not "iterator".
                    UiElement entry2 = (UiElement) jsBridgeHost.owner.elements.get(key);
                    JsonValueWrapper value = element instanceof JsonValueWrapper ? (JsonValueWrapper) element : null;
                    if (value != null) {
                        // Kind 0 keeps only entries whose element type equals "iterator". Take
                        // entry a, whose element type is iterator, and entry b, whose type is
                        // text, both holding wrappers. They give [(a, a.items)].
                        JsonValueWrapper value2 = StringUtils3.areEqual(entry2 != null ? entry2.type : null, "iterator") ? value : null;
                        pair3 = value2 != null ? new Pair3(key, value2.items) : null;
                    } else {
                        pair3 = null;
                    }
                    if (pair3 != null) {
                        arrayList.add(pair3);
                    }
                }
                // Pairs follow the map's insertion order. An empty map yields an empty list.
                return ListUtils2.wrap(arrayList);
            case 1:
                LinkedHashMap linkedHashMap2 = jsBridgeHost.entries;
                ArrayList arrayList2 = new ArrayList();
                for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                    String key2 = (String) entry3.getKey();
                    JsonElement2 element2 = (JsonElement2) entry3.getValue();
                    UiElement entry4 = (UiElement) jsBridgeHost.owner.elements.get(key2);
                    JsonValueWrapper value3 = element2 instanceof JsonValueWrapper ? (JsonValueWrapper) element2 : null;
                    if (value3 != null) {
                        // Kind 1 is the complement because here a match selects null. The same a
                        // and b give [(b, b.items)]. Keys with no element are also kept.
                        JsonValueWrapper value4 = StringUtils3.areEqual(entry4 != null ? entry4.type : null, "iterator") ? null : value3;
                        pair3 = value4 != null ? new Pair3(key2, value4.items) : null;
                    } else {
                        pair3 = null;
                    }
                    if (pair3 != null) {
                        arrayList2.add(pair3);
                    }
                }
                return ListUtils2.wrap(arrayList2);
            default:
                LinkedHashMap linkedHashMap3 = jsBridgeHost.entries;
                ArrayList arrayList3 = new ArrayList();
                for (Map.Entry entry5 : (Set<Map.Entry>) linkedHashMap3.entrySet()) {
                    String key3 = (String) entry5.getKey();
                    JsonElement2 element3 = (JsonElement2) entry5.getValue();
                    // This branch ignores element types entirely.
                    JsonValueWrapper value5 = element3 instanceof JsonValueWrapper ? (JsonValueWrapper) element3 : null;
                    if (value5 != null) {
                        String str = value5.text;
                        // Wrappers with null text are dropped, so the result can be shorter than
                        // the entries.
                        pair3 = str != null ? new Pair3(key3, str) : null;
                    } else {
                        pair3 = null;
                    }
                    if (pair3 != null) {
                        arrayList3.add(pair3);
                    }
                }
                return ListUtils2.wrap(arrayList3);
        }
    }
}
