/*
 * A mutable map of header entries kept in insertion order. addHeader and setCacheControl lowercase
 * a name and map it to a list of values. removeMatching, removeEntry and getOrCreate look entries
 * up by HeaderName keys, and the last two treat the values as ScopeHolder objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class HeaderMap2 {
    public final LinkedHashMap entries;

    /**
     * Both branches create the same empty map, so the argument has no effect.
     */
    public HeaderMap2(int i) {
        switch (i) {
            case 1:
                this.entries = new LinkedHashMap();
                return;
            default:
                this.entries = new LinkedHashMap();
                return;
        }
    }

    /**
     * Entries are copied in the source's iteration order, so the copy keeps the order callers see.
     */
    public HeaderMap2(HeaderValue headers) {
        Map source = headers.entries;
        LinkedHashMap copy = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
            copy.put(entry.getKey(), ListUtils3.toMutableList((Collection) entry.getValue()));
        }
        this.entries = copy;
    }

    public final List removeMatching(String key) {
        key.getClass();
        // Matches are gathered first and removed in a second loop, because removing from entries
        // while iterating its entry set would throw ConcurrentModificationException; the removed
        // values come back in their original order, or an empty list when none match.
        LinkedHashMap matching = new LinkedHashMap();
        LinkedHashMap all = this.entries;
        for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
            if (MediaUtils2.areEqual(((HeaderName) entry.getKey()).name, key)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        for (Object obj : matching.keySet()) {
            all.remove((HeaderName) obj);
        }
        return ListUtils3.toList(matching.values());
    }

    public void addHeader(String name, String value) {
        LinkedHashMap linkedHashMap = this.entries;
        // Lowercasing with Locale.ROOT makes "Content-Type" and "content-type" share one list
        // whatever the device locale; a repeated name appends to that list rather than replacing
        // it.
        String lowerCase = name.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        List list = (List) linkedHashMap.get(lowerCase);
        if (list == null) {
            list = new ArrayList();
            linkedHashMap.put(lowerCase, list);
        }
        list.add(value);
    }

    public void setCacheControl(String value) {
        String lowerCase = "Cache-Control".toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        // Unlike addHeader, this replaces any existing values with a single-element list.
        this.entries.put(lowerCase, ListUtils4.arrayListOf(new String[]{value}));
    }

    public final ScopeHolder removeEntry(HeaderName scope) {
        scope.getClass();
        return (ScopeHolder) this.entries.remove(scope);
    }

    public final ScopeHolder getOrCreate(HeaderName scope) {
        LinkedHashMap linkedHashMap = this.entries;
        Object obj = linkedHashMap.get(scope);
        // A holder is created and stored on first request, so later calls with an equal key get
        // the same instance.
        if (obj == null) {
            obj = new ScopeHolder(scope);
            linkedHashMap.put(scope, obj);
        }
        return (ScopeHolder) obj;
    }
}
