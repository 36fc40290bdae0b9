/*
 * Holds a map from header names to value lists, with one shared EMPTY instance. contentType reads
 * the first Content-Type value, and equality, hashing and the text form all come from the map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NetworkHeaders {
    /**
     * EMPTY wraps an empty LinkedHashMap through ListUtils2.unmodifiableMap.
     */
    public static final NetworkHeaders EMPTY;
    public final Map headers;

    static {
        Map map = ListUtils2.unmodifiableMap(new LinkedHashMap());
        EMPTY = new NetworkHeaders(map);
    }

    public NetworkHeaders(Map map) {
        this.headers = map;
    }

    /**
     * The key is lowercased with Locale.ROOT, so the map must hold lowercase names. A missing
     * header gives null; otherwise the result is the first entry of its value list.
     */
    public final String contentType() {
        List list = (List) this.headers.get("Content-Type".toLowerCase(Locale.ROOT));
        if (list != null) {
            return (String) ListUtils3.first(list);
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof NetworkHeaders) && this.headers.equals(((NetworkHeaders) obj).headers));
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        return "NetworkHeaders(data=" + this.headers + ')';
    }
}
