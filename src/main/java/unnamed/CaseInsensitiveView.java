/*
 * Set view over a CaseInsensitiveMap. It acts as the entry set when kind is 0 and as the key set
 * for any other kind. Every operation switches on kind: size is the map's size, iteration passes
 * the kind on to CaseInsensitiveIterator, and removal writes through to the map. Adding is
 * rejected.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class CaseInsensitiveView extends SizedSet {
    public final int kind;
    public final CaseInsensitiveMap map;

    public CaseInsensitiveView(CaseInsensitiveMap caseInsensitiveMap, int i) {
        super(0);
        this.kind = i;
        switch (i) {
            case 1:
                this.map = caseInsensitiveMap;
                return;
            default:
                this.map = caseInsensitiveMap;
                return;
        }
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                throw new UnsupportedOperationException("CaseInsensitiveMap.entries does not support add");
            default:
                String str = (String) obj;
                str.getClass();
                throw new UnsupportedOperationException("CaseInsensitiveMap.keys does not support add");
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Entry view: anything that is not a map entry is reported as absent; real entries
                // go to SizedSet's own lookup.
                return ListUtils.isMapEntry(obj) ? super.contains((Map.Entry) obj) : false;
            default:
                // Key view: only a String can match, and it is checked through the map's
                // containsKey.
                return (obj instanceof String) && this.map.containsKey((String) obj);
        }
    }

    @Override
    public final int computeSize() {
        switch (this.kind) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new CaseInsensitiveIterator(this.map, 0);
            default:
                return new CaseInsensitiveIterator(this.map, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                // Entry removal goes through SizedSet; key removal returns true only when the
                // map's remove returns non-null for the string.
                return ListUtils.isMapEntry(obj) ? super.remove((Map.Entry) obj) : false;
            default:
                boolean z = false;
                if (obj instanceof String) {
                    if (this.map.remove((String) obj) != null) {
                        z = true;
                    }
                    return z;
                }
                return false;
        }
    }
}
