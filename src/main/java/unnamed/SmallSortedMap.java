/*
 * Implements a sorted map that keeps its smallest keys, at most 16, in a sorted list searched by
 * binary search and puts larger keys in a TreeMap overflow. put and removeArrayEntryAt keep every
 * list key below every overflow key: put evicts the list's last entry into the overflow when the
 * list is full, and removing a list entry pulls the overflow's smallest entry onto the list's
 * tail. Instances from f() start with empty placeholder collections that the first write replaces
 * with an ArrayList or TreeMap. Mutators call checkMutable first, which acts when isImmutable is
 * set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int f;
    public volatile MapViewSet lazyEntrySet;
    public List entries;
    public Map overflowEntriesDescending;
    public boolean isImmutable;
    public Map overflowEntries;

    static {
        f = 0;
    }

    public static SmallSortedMap f() {
    SmallSortedMap smallSortedMap = new SmallSortedMap();
    smallSortedMap.entries = Collections.emptyList();
    smallSortedMap.overflowEntriesDescending = Collections.emptyMap();
    smallSortedMap.overflowEntries = Collections.emptyMap();

    return smallSortedMap;

    }

    /**
     * Returns the key's index in the list, or -(insertion point + 1) when absent. With keys 10,
     * 20, 30: 40 beats the last key and gives -4; 25 narrows to i=2 and gives -3, meaning insert
     * at index 2.
     */
    public final int binarySearchInArray(Comparable key) {
        int size = entries.size();
        int i2 = size - 1;
        // Fast path: the key sorts after (or equals) the last array entry
        if (i2 >= 0) {
            int compare = key.compareTo(((kte) entries.get(i2)).key);
            if (compare > 0) {
                return -(size + 1);
            }
            if (compare == 0) {
                return i2;
            }
        }
        int i = 0;
        while (i <= i2) {
            int i3 = (i + i2) / 2;
            int compareTo = key.compareTo(((kte) entries.get(i3)).key);
            if (compareTo < 0) {
                i2 = i3 - 1;
            } else if (compareTo > 0) {
                i = i3 + 1;
            } else {
                return i3;
            }
        }
        return -(i + 1);
    }

    public final void checkMutable() {
        if (isImmutable) {
            Unreachable.fail();
        }
    }

    public final Map.Entry getArrayEntryAt(int index) {
        return (Map.Entry) this.entries.get(index);
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!this.entries.isEmpty()) {
            entries.clear();
        }
        if (!this.overflowEntries.isEmpty()) {
            overflowEntries.clear();
        }
    }

    @Override
    public final boolean containsKey(Object o) {
        // A key that is not Comparable raises ClassCastException here.
        Comparable comparable = (Comparable) o;
        return binarySearchInArray(comparable) >= 0 || overflowEntries.containsKey(comparable);
    }

    public final Set getOverflowEntries() {
        return this.overflowEntries.isEmpty() ? Collections.emptySet() : overflowEntries.entrySet();
    }

    /**
     * Swaps the empty placeholder from f() for a TreeMap on first use and points the descending
     * field at that same TreeMap's descending view.
     */
    public final SortedMap getOverflowEntriesMutable() {
        checkMutable();
        if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            overflowEntries = new TreeMap<>();
            this.overflowEntriesDescending = ((TreeMap<Comparable, Object>) this.overflowEntries).descendingMap();
        }
        return (SortedMap) this.overflowEntries;
    }

    @Override
    public final Set entrySet() {
        // The entry-set view is created on first request and then reused.
        if (this.lazyEntrySet == null) {
            this.lazyEntrySet = new MapViewSet(3, this);
        }
        return this.lazyEntrySet;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Maps of any other class get AbstractMap's entry-by-entry comparison.
        if (!(object instanceof SmallSortedMap)) {
            return super.equals(object);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) object;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        int size2 = entries.size();
        // With equal totals but a different split between list and overflow, whole entry sets are
        // compared instead of positions.
        if (size2 != smallSortedMap.entries.size()) {
            return this.entrySet().equals(smallSortedMap.entrySet());
        }
        // With the same split the sorted lists are compared position by position; the overflow
        // maps are compared only when there is overflow.
        for (int i = 0; i < size2; i++) {
            if (!getArrayEntryAt(i).equals(smallSortedMap.getArrayEntryAt(i))) {
                return false;
            }
        }
        if (size2 != size) {
            return overflowEntries.equals(smallSortedMap.overflowEntries);
        }
        return true;
    }

    public final Object put(Comparable key, Object value) {
        checkMutable();
        int indexOfKey = binarySearchInArray(key);
        // A key already in the list has its value replaced in place.
        if (indexOfKey >= 0) {
            return ((kte) this.entries.get(indexOfKey)).setValue(value);
        } else {
            checkMutable();
            if (this.entries.isEmpty() && !(this.entries instanceof ArrayList)) {
                this.entries = new ArrayList(16);
            }
            // Turns the search result back into the insertion index: -17 gives 16 for a key after
            // all 16 list entries, which then goes to the overflow.
            int i = -(indexOfKey + 1);
            if (i >= 16) {
                return getOverflowEntriesMutable().put(key, value);
            }
            int size = this.entries.size();
            // The array is full: move its last entry into the overflow map
            if (size == 16) {
                kte entry0 = (kte) this.entries.remove(15);
                getOverflowEntriesMutable().put(entry0.key, entry0.value);
            }
            entries.add(i, new kte(this, key, value));
        }
    // A key newly placed in the list returns null.
    return null;
    }

    @Override
    public final Object get(Object o) {
        Comparable comparable = (Comparable) o;
        int indexOfKey = binarySearchInArray(comparable);
        if (indexOfKey >= 0) {
            return ((kte) this.entries.get(indexOfKey)).value;
        }
        // List misses fall through to the overflow map, which returns null for absent keys.
        return this.overflowEntries.get(comparable);
    }

    public final Object removeArrayEntryAt(int i) {
        checkMutable();
        Object removedValue = ((kte) this.entries.remove(i)).value;
        // Refill the array with the smallest overflow entry
        if (!this.overflowEntries.isEmpty()) {
            Set<Map.Entry> entrySet = getOverflowEntriesMutable().entrySet();
            Iterator<Map.Entry> iterator = entrySet.iterator();
            // The TreeMap iterator starts at its smallest key, which exceeds every remaining list
            // key, so appending at the end keeps the list sorted; iterator.remove then drops that
            // entry from the overflow.
            Map.Entry entry = iterator.next();
            entries.add(new kte(this, (Comparable) entry.getKey(), entry.getValue()));
            iterator.remove();
        }
        return removedValue;
    }

    @Override
    public final int hashCode() {
        // Sums the list entries' hash codes and adds the overflow map's hash, which for a Map is
        // the sum of its entries' hashes.
        int size = this.entries.size();
        int result = 0;
        for (int i = 0; i < size; i++) {
            result += ((kte) this.entries.get(i)).hashCode();
        }
        if (this.overflowEntries.size() > 0) {
            result += this.overflowEntries.hashCode();
        }
        return result;
    }

    @Override
    public final Object put(Object o, Object o2) {
        return put((Comparable) o, o2);
    }

    @Override
    public final Object remove(Object o) {
        checkMutable();
        Comparable comparable = (Comparable) o;
        int indexOfKey = binarySearchInArray(comparable);
        if (indexOfKey >= 0) {
            return removeArrayEntryAt(indexOfKey);
        }
        // A key absent from the list returns null here without touching an empty overflow.
        if (this.overflowEntries.isEmpty()) {
            return null;
        }
        return this.overflowEntries.remove(comparable);
    }

    @Override
    public final int size() {
        int size = this.entries.size();
        return overflowEntries.size() + size;
    }
}
