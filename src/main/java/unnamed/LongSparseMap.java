/*
 * A sorted map from long keys to objects, kept as parallel arrays, where size counts the slots in
 * use. indexOfKey searches the keys, and put builds a new map with the key inserted in order,
 * leaving the receiver unchanged.
 */
package unnamed;

public final class LongSparseMap {
    public final long[] keys;
    public final Object[] values;
    public final int size;

    public LongSparseMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /**
     * Returns the key's slot, or a negative value when the key is absent; the binary search
     * returns -(low + 1), so keys [2, 5, 9] and key 6 end with low 2 and return -3.
     */
    public final int indexOfKey(long key) {
        int high = this.size - 1;
        if (high == -1) {
            return -1;
        }
        long[] keys = this.keys;
        int low = 0;
        if (high == 0) {
            long currentKey = keys[0];
            if (currentKey == key) {
                return 0;
            }
            if (currentKey > key) {
                return -2;
            }
            return -1;
        }
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            long compare = keys[mid] - key;
            if (compare < 0) {
                low = mid + 1;
            } else if (compare <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public final LongSparseMap put(long key, Object value) {
        Object[] values = this.values;
        int count = 0;
        int nonNullCount = 0;
        // The new arrays get one slot per non-null value plus one for the new entry, so
        // null-valued slots are dropped in the copy.
        for (Object existing : values) {
            if (existing != null) {
                nonNullCount++;
            }
        }
        int n = nonNullCount + 1;
        long[] nKeys = new long[n];
        Object[] nValues = new Object[n];
        if (n > 1) {
            int i = 0;
            long[] keys;
            int size;
            while (true) {
                keys = this.keys;
                size = this.size;
                if (count >= n || i >= size) {
                    break;
                }
                long entryKey = keys[i];
                Object entryValue = values[i];
                // At the first existing key larger than the new one, the new entry is placed at
                // this position, and i is left on the larger key so the tail loop copies it next.
                if (entryKey > key) {
                    int slot = count;
                    count++;
                    nKeys[slot] = key;
                    nValues[slot] = value;
                    break;
                }
                if (entryValue != null) {
                    int slot = count;
                    count++;
                    nKeys[slot] = entryKey;
                    nValues[slot] = entryValue;
                }
                i++;
            }
            // Reaching the end means no existing key was larger, so the new entry goes last, at
            // nonNullCount; for example, keys [1, 3, 5] plus 6 gives [1, 3, 5, 6].
            if (i == size) {
                nKeys[nonNullCount] = key;
                nValues[nonNullCount] = value;
            } else {
                // This copies the rest: for keys [1, 3, 5] plus 4, 1 and 3 were already copied and
                // 4 placed at slot 2, so 5 now fills slot 3.
                while (count < n) {
                    long entryKey = keys[i];
                    Object entryValue = values[i];
                    if (entryValue != null) {
                        int slot = count;
                        count++;
                        nKeys[slot] = entryKey;
                        nValues[slot] = entryValue;
                    }
                    i++;
                }
            }
        } else {
            // With no non-null values, the result holds only the new entry.
            nKeys[0] = key;
            nValues[0] = value;
        }
        return new LongSparseMap(n, nKeys, nValues);
    }
}
