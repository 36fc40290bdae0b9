/*
 * Maps String keys to non-null values and matches keys ignoring case. It uses one open-addressing
 * table of parallel keys and values arrays, probed linearly from a case-insensitive hash. Capacity
 * is a power of two: it starts at 8 on the first insert and doubles before more than three
 * quarters is filled, which keeps a free slot so every probe loop ends. The hashes array records
 * slot numbers in insertion order; hashCount counts its used entries, including removed ones
 * marked -1, while size counts live keys. The entry, key and value views are created on first
 * request and cached in their fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class CaseInsensitiveMap implements Map, MutableMapMarker {
    public MapView entrySetView;
    public String[] keys = EMPTY_KEYS;
    public MapView keySetView;
    public Object[] values = EMPTY_VALUES;
    // Occupied slots in insertion order; -1 marks a removed entry.
    public int[] hashes = EMPTY_HASHES;
    /**
     * Counts live keys only, unlike hashCount, which also counts removed entries still held in the
     * insertion order.
     */
    public int size = 0;
    public int hashCount = 0;
    public ValuesView valuesView;

    public static final String[] EMPTY_KEYS = new String[0];
    public static final Object[] EMPTY_VALUES = new Object[0];
    public static final int[] EMPTY_HASHES = new int[0];

    public final int indexOf(String key) {
        // An empty map may still hold the zero-length EMPTY_KEYS array, where the mask length - 1
        // would be -1 and any read would fail, so the method returns -1 at once.
        if (this.size == 0) {
            return -1;
        }
        int i = TypeUtilsAdapter.hashCodeIgnoreCase(key);
        while (true) {
            // Re-masking at each step wraps the probe back to slot 0. For example, a hash of 13 in
            // a table of 8 starts at slot 13 & 7 = 5. A null slot ends the run, so a key is never
            // looked for past the first gap.
            i = (this.keys.length - 1) & i;
            if (this.keys[i] == null) {
                return -1;
            }
            if (this.keys[i].equalsIgnoreCase(key)) {
                return i;
            }
            i++;
        }
    }

    public final Object insertEntry(String key, Object value) {
        // getClass throws NullPointerException for a null key or value, so neither can be stored
        // as null.
        key.getClass();
        value.getClass();
        if (this.keys == EMPTY_KEYS) {
            this.keys = new String[8];
            this.values = new Object[8];
            int[] hashes = new int[8];
            Arrays.fill(hashes, 0, 8, -1);
            this.hashes = hashes;
        }
        int hash = TypeUtilsAdapter.hashCodeIgnoreCase(key);
        int slot = (this.keys.length - 1) & hash;
        while (true) {
            String str = this.keys[slot];
            if (str == null) {
                String[] oldKeys = this.keys;
                // Grow to twice the capacity once three quarters are in use.
                if (this.size * 4 >= oldKeys.length * 3) {
                    int capacity = oldKeys.length * 2;
                    Object[] oldValues = this.values;
                    int[] oldHashes = this.hashes;
                    int oldHashCount = this.hashCount;
                    this.keys = new String[capacity];
                    this.values = new Object[capacity];
                    int[] newHashes = new int[capacity];
                    Arrays.fill(newHashes, 0, capacity, -1);
                    this.hashes = newHashes;
                    this.size = 0;
                    this.hashCount = 0;
                    // Old entries are replayed in their recorded insertion order and -1 marks are
                    // skipped, so the order survives the resize while removed entries drop out.
                    for (int i = 0; i < oldHashCount; i++) {
                        int oldSlot = oldHashes[i];
                        if (oldSlot >= 0) {
                            String oldKey = oldKeys[oldSlot];
                            if (oldKey != null) {
                                Object oldValue = oldValues[oldSlot];
                                oldValue.getClass();
                                insertEntry(oldKey, oldValue);
                            }
                        }
                    }
                }
                // The key is absent, so take the first free slot from its hash.
                int length = this.keys.length;
                // If the table was just rebuilt, the slot found earlier no longer applies, so
                // probing restarts from the hash against the current length.
                while (true) {
                    length--;
                    hash &= length;
                    if (this.keys[hash] == null) {
                        break;
                    }
                    hash++;
                    length = this.keys.length;
                }
                int count = this.hashCount;
                // hashCount rises on every insert, but remove only marks entries -1, so the order
                // array can fill while fewer keys are live. Compaction then frees room for the
                // append below without resizing the array.
                if (count == this.hashes.length && count != 0) {
                    // Compact the insertion order by dropping removed entries.
                    int newSize = 0;
                    int[] order = this.hashes;
                    for (int i = 0; i < count; i++) {
                        int index = order[i];
                        if (index >= 0 && this.keys[index] != null) {
                            order[newSize] = index;
                            newSize++;
                        }
                    }
                    int len = order.length;
                    for (int i = newSize; i < len; i++) {
                        this.hashes[i] = -1;
                    }
                    this.hashCount = newSize;
                }
                this.keys[hash] = key;
                this.values[hash] = value;
                this.hashes[this.hashCount++] = hash;
                this.size++;
                // null signals a new key; an existing key returns its old value from the branch
                // below.
                return null;
            } else if (str.equalsIgnoreCase(key)) {
                // A key that differs only in case replaces the value but keeps the spelling stored
                // first.
                Object[] vals = this.values;
                Object previous = vals[slot];
                vals[slot] = value;
                return previous;
            } else {
                slot++;
                slot &= this.keys.length - 1;
            }
        }
    }

    @Override // java.util.Map
    public final void clear() {
        // Nothing is reset when the map is already empty; otherwise size and hashCount drop to
        // zero and the allocated capacity is kept.
        if (this.size > 0) {
            ArrayCopy.fill(this.keys, null);
            ArrayCopy.fill(this.values, null);
            ArrayCopy.fill(-1, this.hashes);
            this.size = 0;
            this.hashCount = 0;
        }
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return indexOf((String) obj) >= 0;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        // null is never reported as present; otherwise every slot is scanned, so the cost grows
        // with capacity, not size.
        if (obj == null) {
            return false;
        }
        if (this.size == 0) {
            return false;
        }
        int i = 0;
        while (true) {
            Object[] vals = this.values;
            if (i < vals.length) {
                if (this.keys[i] != null && StringUtils3.areEqual(vals[i], obj)) {
                    return true;
                }
                i++;
            } else {
                return false;
            }
        }
    }

    @Override // java.util.Map
    public final Set entrySet() {
        MapView mapView = this.entrySetView;
        if (mapView != null) {
            return mapView;
        }
        MapView newView = new MapView(this, 0);
        this.entrySetView = newView;
        return newView;
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another CaseInsensitiveMap can be equal. Each own key is looked up in the other map
        // ignoring case, so keys that differ only in case still match.
        if (!(obj instanceof CaseInsensitiveMap)) {
            return false;
        }
        CaseInsensitiveMap caseInsensitiveMap = (CaseInsensitiveMap) obj;
        if (caseInsensitiveMap.size != this.size) {
            return false;
        }
        int i = 0;
        while (true) {
            String[] keyArray = this.keys;
            if (i < keyArray.length) {
                if (keyArray[i] != null) {
                    Object ownValue = this.values[i];
                    if (!StringUtils3.areEqual(caseInsensitiveMap.get(keyArray[i]), ownValue)) {
                        return false;
                    }
                }
                i++;
            } else {
                return true;
            }
        }
    }

    @Override // java.util.Map
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        int index = indexOf((String) obj);
        if (index >= 0) {
            return this.values[index];
        }
        return null;
    }

    @Override // java.util.Map
    public final int hashCode() {
        int h = 0;
        for (int i = 0; i < this.keys.length; i++) {
            if (this.keys[i] != null) {
                // Keys are hashed ignoring case, which agrees with equals; summing the terms makes
                // the result independent of slot order.
                int hc = TypeUtilsAdapter.hashCodeIgnoreCase(keys[i]);
                Object obj = values[i];
                h += hc ^ (obj != null ? obj.hashCode() : 0);
            }
        }
        return h;
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        if (this.size == 0) {
            return true;
        }
        return false;
    }

    @Override // java.util.Map
    public final Set keySet() {
        MapView mapView = this.keySetView;
        if (mapView != null) {
            return mapView;
        }
        MapView newView = new MapView(this, 1);
        this.keySetView = newView;
        return newView;
    }

    @Override // java.util.Map
    public final Object put(Object obj, Object value) {
        // A non-String key throws ClassCastException here, while get, containsKey and remove just
        // return null or false for one.
        return insertEntry((String) obj, value);
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        map.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            insertEntry((String) entry.getKey(), entry.getValue());
        }
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        if (obj instanceof String) {
            int index = indexOf((String) obj);
            if (index >= 0) {
                Object removed = this.values[index];
                // Only the first insertion-order entry holding this slot is marked -1; hashCount
                // stays the same until an insert compacts the order.
                int i = 0;
                while (true) {
                    int[] hashes = this.hashes;
                    if (i >= this.hashCount) {
                        break;
                    } else if (hashes[i] == index) {
                        hashes[i] = -1;
                        break;
                    } else {
                        i++;
                    }
                }
                this.keys[index] = null;
                this.values[index] = null;
                this.size--;
                // Re-insert the rest of the probe run so later lookups still find those keys.
                while (true) {
                    // Example: A and B both hash to slot 3, with A at 3 and B at 4. Removing A
                    // empties slot 3, so B is lifted out of 4 and placed at 3, and the order entry
                    // that held 4 is rewritten to 3.
                    index = (index + 1) & (this.keys.length - 1);
                    if (this.keys[index] == null) {
                        break;
                    }
                    String str = this.keys[index];
                    Object value = this.values[index];
                    this.keys[index] = null;
                    this.values[index] = null;
                    // size is lowered here and raised again when the key lands in a free slot, so
                    // the net count does not change.
                    this.size--;
                    value.getClass();
                    int slot = TypeUtilsAdapter.hashCodeIgnoreCase(str);
                    while (true) {
                        slot = (this.keys.length - 1) & slot;
                        if (this.keys[slot] != null) {
                            if (this.keys[slot].equalsIgnoreCase(str)) {
                                this.values[slot] = value;
                                break;
                            } else {
                                slot++;
                            }
                        } else {
                            this.keys[slot] = str;
                            this.values[slot] = value;
                            this.size++;
                            break;
                        }
                    }
                    // Rewrites the insertion-order entry that pointed at the old slot, so the key
                    // keeps its place in the order.
                    int j = 0;
                    while (true) {
                        int[] order = this.hashes;
                        if (j >= this.hashCount) {
                            break;
                        } else if (order[j] == index) {
                            order[j] = slot;
                            break;
                        } else {
                            j++;
                        }
                    }
                }
                return removed;
            }
            return null;
        }
        return null;
    }

    @Override // java.util.Map
    public final int size() {
        return this.size;
    }

    @Override // java.util.Map
    public final Collection values() {
        ValuesView valuesView = this.valuesView;
        if (valuesView != null) {
            return valuesView;
        }
        ValuesView newView = new ValuesView(this);
        this.valuesView = newView;
        return newView;
    }
}
