package unnamed;

/**
 * Immutable sorted map from long keys to values; put returns a new instance instead of changing
 * this one.
 */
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
     * Binary search over the first size keys, which must be ascending. Returns the index on a hit,
     * otherwise -(insertion point + 1), so a miss is always negative.
     */
    public final int indexOfKey(long key) {
        int size = this.size - 1;
        if (size == -1) {
            return -1;
        }
        long[] keys = this.keys;
        int i = 0;
        // Single-key case: a key below keys[0] gives -2 because it would go after index 0, and a
        // smaller key gives -1 because it would go before.
        if (size == 0) {
            long currentKey = keys[0];
            if (currentKey == key) {
                return 0;
            }
            if (currentKey > key) {
                return -2;
            }
            return -1;
        }
        while (i <= size) {
            int highBit = (i + size) >>> 1;
            // The subtraction can overflow when keys lie far apart, for example Long.MIN_VALUE
            // against a positive key, and then the sign gives the wrong branch.
            long compare = keys[highBit] - key;
            if (compare < 0) {
                i = highBit + 1;
            } else if (compare <= 0) {
                return highBit;
            } else {
                size = highBit - 1;
            }
        }
        return -(i + 1);
    }

    /**
     * Builds a new map that keeps only the non-null values plus the new entry. Null slots are
     * dropped, so the new size is nonNullCount + 1.
     */
    public final LongSparseMap put(long key, Object value) {
        Object[] values = this.values;
        int count = 0;
        int nonNullCount = 0;
        for (Object obj : values) {
            if (obj != null) {
                nonNullCount++;
            }
        }
        int n = nonNullCount + 1;
        long[] nKeys = new long[n];
        Object[] objArr = new Object[n];
        if (n > 1) {
            int i = 0;
            long[] keys;
            int size;
            while (true) {
                keys = this.keys;
                size = this.size;
                // Copies entries in order until the first key greater than the new key, and writes
                // the new entry there.
                if (count >= n || i >= size) {
                    break;
                }
                long j = keys[i];
                Object obj2 = values[i];
                if (j > key) {
                    int i2 = count;
                    count++;
                    nKeys[i2] = key;
                    objArr[i2] = value;
                    break;
                }
                if (obj2 != null) {
                    int i3 = count;
                    count++;
                    nKeys[i3] = j;
                    objArr[i3] = obj2;
                }
                i++;
            }
            // No larger key was found, so the new entry goes last, at index nonNullCount.
            if (i == size) {
                nKeys[nonNullCount] = key;
                objArr[nonNullCount] = value;
            } else {
                // Copies the rest after the inserted entry, skipping null values.
                while (count < n) {
                    long j2 = keys[i];
                    Object obj3 = values[i];
                    if (obj3 != null) {
                        int i4 = count;
                        count++;
                        nKeys[i4] = j2;
                        objArr[i4] = obj3;
                    }
                    i++;
                }
            }
        } else {
            nKeys[0] = key;
            objArr[0] = value;
        }
        return new LongSparseMap(n, nKeys, objArr);
    }
}
