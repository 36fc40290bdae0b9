/*
 * Turns a map from header names to lists of HeaderFactory entries into name-to-string headers on
 * first request and caches the result. getHeaders builds the map once under double-checked
 * locking. equals, hashCode and toString use only the raw map, so two instances compare equal
 * whether or not either has built its cache.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyHeaderMap implements HeaderProvider {
    /**
     * Volatile so that a thread which sees it non-null also sees the fully built map.
     */
    public volatile Map cachedHeaders;
    public final Map rawHeaders;

    public LazyHeaderMap(Map map) {
        this.rawHeaders = Collections.unmodifiableMap(map);
    }

    @Override
    public final Map getHeaders() {
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    public final HashMap buildHeaders() {
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.rawHeaders.entrySet()) {
            List list = (List) entry.getValue();
            StringBuilder sb = new StringBuilder();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                HeaderFactory labeled2 = (HeaderFactory) list.get(i);
                String label = labeled2.getLabel();
                // Entries with an empty label add nothing; e.g. labels a and b give "a,b".
                if (!TextUtils.isEmpty(label)) {
                    sb.append(label);
                    if (i != list.size() - 1) {
                        sb.append(',');
                    }
                }
            }
            String sb2 = sb.toString();
            // Names whose joined string is empty are left out of the result.
            if (!TextUtils.isEmpty(sb2)) {
                hashMap.put((String) entry.getKey(), sb2);
            }
        }
        return hashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LazyHeaderMap) {
            return this.rawHeaders.equals(((LazyHeaderMap) obj).rawHeaders);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.rawHeaders.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{headers=" + this.rawHeaders + "}";
    }
}
