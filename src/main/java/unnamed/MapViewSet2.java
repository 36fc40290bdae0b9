/*
 * Serves as either the entry-set view (kind 0) or the key-set view (any other kind) of a
 * CompactMap. Reads and removals go straight to the map. When the map's backingMap() returns a
 * delegate Map, each operation is forwarded to that map's entrySet or keySet. Otherwise it works
 * directly on the map's packed key, value and entry arrays. clear and size behave the same for
 * both kinds.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet2 extends AbstractSet {
    public final int kind;
    public final CompactMap backingMap;

    public MapViewSet2(CompactMap compactMap, int i) {
        this.kind = i;
        this.backingMap = compactMap;
    }

    @Override
    public final void clear() {
        int i = this.kind;
        CompactMap compactMap = this.backingMap;
        switch (i) {
            case 0:
                compactMap.clear();
                return;
            default:
                compactMap.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int i = this.kind;
        boolean z = true;
        CompactMap compactMap = this.backingMap;
        switch (i) {
            case 0:
                // A non-null delegate map means the compact arrays are not in use, so the
                // delegate's entry set answers instead.
                Map backingMap2 = compactMap.backingMap();
                if (backingMap2 != null) {
                    return backingMap2.entrySet().contains(obj);
                }
                // Only Map.Entry objects can match. The key's slot comes from indexOf, -1 means
                // absent, and the stored value is then compared with Objects.equals, which treats
                // two nulls as equal.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int indexOf = compactMap.indexOf(entry.getKey());
                    if (indexOf == -1 || !Objects.equals(compactMap.valuesArray()[indexOf], entry.getValue())) {
                        z = false;
                    }
                    return z;
                }
                return false;
            default:
                return compactMap.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        CompactMap compactMap = this.backingMap;
        switch (i) {
            case 0:
                Map backingMap2 = compactMap.backingMap();
                if (backingMap2 != null) {
                    return backingMap2.entrySet().iterator();
                }
                // The second argument picks what the compact iterator yields: 1 for entries, 0 for
                // keys.
                return new CompactMapIterator(compactMap, 1);
            default:
                Map backingMap3 = compactMap.backingMap();
                if (backingMap3 != null) {
                    return backingMap3.keySet().iterator();
                }
                return new CompactMapIterator(compactMap, 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        boolean z;
        int i = this.kind;
        CompactMap compactMap = this.backingMap;
        switch (i) {
            case 0:
                Map backingMap2 = compactMap.backingMap();
                if (backingMap2 != null) {
                    return backingMap2.entrySet().remove(obj);
                }
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // An uninitialized map holds nothing, so removal fails before its arrays are
                // touched.
                if (compactMap.isUninitialized()) {
                    return false;
                }
                int mask = compactMap.mask();
                Object key = entry.getKey();
                Object value = entry.getValue();
                Object requireNonNull = Objects.requireNonNull(compactMap.table);
                int[] entriesArray = compactMap.entriesArray();
                Object[] keysArray = compactMap.keysArray();
                Object[] valuesArray = compactMap.valuesArray();
                // Looks up the slot matching both key and value in the hash table. It returns the
                // entry index, or -1 when no entry has that exact pair; a key present with a
                // different value is left in place.
                int removeHashEntry = ImageUtils.removeHashEntry(key, value, mask, requireNonNull, entriesArray, keysArray, valuesArray);
                if (removeHashEntry != -1) {
                    // After a hit, the entry is removed from the arrays, the count drops by one,
                    // and metadata grows by 32. All three steps go together so the map's size and
                    // metadata stay in step with its arrays.
                    compactMap.removeEntry(removeHashEntry, mask);
                    compactMap.elementCount--;
                    compactMap.metadata += 32;
                    z = true;
                } else {
                    z = false;
                }
                return z;
            default:
                Map backingMap3 = compactMap.backingMap();
                if (backingMap3 != null) {
                    return backingMap3.keySet().remove(obj);
                }
                // removeEntryFor signals "not found" with the CompactMap.ABSENT sentinel rather
                // than null, so a key whose stored value is null still counts as removed.
                return compactMap.removeEntryFor(obj) != CompactMap.ABSENT;
        }
    }

    @Override
    public final int size() {
        int i = this.kind;
        CompactMap compactMap = this.backingMap;
        switch (i) {
            case 0:
                return compactMap.size();
            default:
                return compactMap.size();
        }
    }
}
