/*
 * A Map that keeps entries densely, in insertion order, in parallel key, value and entry arrays
 * indexed 0..elementCount-1, plus a hash table whose buckets hold 1-based entry indices, with 0
 * meaning empty. Each entry word stores the hash bits above the mask together with a 1-based next
 * link in its low bits, so bucket chains run through the entries array. The arrays are allocated
 * lazily on the first put, sized from the expected size held in metadata. If an insertion finds a
 * chain of nine or more links, every entry is copied into a LinkedHashMap stored in table, and
 * from then on each operation goes to that delegate. Removal moves the last entry into the freed
 * slot.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ArrayBackedHashMap implements Map, Serializable {
    /**
     * Null until the first put, then the bucket array; after the collision fallback it holds the
     * LinkedHashMap delegate instead.
     */
    public transient Object table;
    // Low five bits: log2 of the hash table size; higher bits: modification count.
    // Before the arrays are allocated it holds the expected size.
    public transient int metadata;
    /**
     * Sentinel that removeEntryFor returns for a missing key, so a stored null value can be told
     * apart from absence.
     */
    public static final Object ABSENT = new Object();
    /**
     * Non-null only after the collision fallback; all public operations check this first.
     */
    public final Map mapDelegate() {
        Object table = this.table;
        if (table instanceof Map) {
            return (Map) table;
        }
        return null;
    }

    public final int mask() {
        // Bucket count minus one, e.g. an exponent of 3 gives 8 buckets and mask 7.
        return (1 << (metadata & 31)) - 1;
    }

    public final int indexOf(Object key) {
        if (isUninitialized()) {
            return -1;
        }
        int hash = PermissionRequester.hashObject(key);
        int mask = mask();
        Object table = this.table;
        Objects.requireNonNull(table);
        int next = HashTableUtils.getArrayElement(hash & mask, table);
        // A bucket value of 0 means no chain; non-zero values are entry index + 1.
        if (next == 0) {
            return -1;
        }
        // ~mask selects the upper hash bits that each entry word keeps, so a cheap prefix compare
        // runs before Objects.equals.
        int hashPrefixMask = mask ^ (-1);
        int hashPrefix = hash & hashPrefixMask;
        do {
            int entryIndex = next - 1;
            int entry = entriesArray()[entryIndex];
            if ((entry & hashPrefixMask) == hashPrefix && Objects.equals(key, keysArray()[entryIndex])) {
                return entryIndex;
            }
            // The low bits of the entry are the 1-based next link; 0 ends the chain.
            next = entry & mask;
        } while (next != 0);
        return -1;
    }

    @Override
    public final void clear() {
        if (isUninitialized()) {
            return;
        }
        // Adding 32 bumps the modification count without touching the five-bit size exponent.
        this.metadata += 32;
        Map mapDelegate = mapDelegate();
        if (mapDelegate != null) {
            // Turns metadata back into an expected size, the delegate's current size clamped to
            // [3, 2^30-1], and nulls table, so the next put allocates fresh arrays instead of
            // reusing the delegate.
            this.metadata = Math.min(Math.max(size(), 3), 1073741823);
            mapDelegate.clear();
            this.table = null;
            this.elementCount = 0;
            return;
        }
        // Only the first elementCount slots are in use, so clearing stops there.
        Arrays.fill(keysArray(), 0, this.elementCount, (Object) null);
        Arrays.fill(valuesArray(), 0, this.elementCount, (Object) null);
        Object table = this.table;
        Objects.requireNonNull(table);
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
        Arrays.fill(entriesArray(), 0, this.elementCount, 0);
        this.elementCount = 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        Map mapDelegate = mapDelegate();
        if (mapDelegate != null) {
            return mapDelegate.containsKey(key);
        }
        return indexOf(key) != -1;
    }

    @Override
    public final boolean containsValue(Object value) {
        Map mapDelegate = mapDelegate();
        if (mapDelegate != null) {
            return mapDelegate.containsValue(value);
        }
        // Values are not hashed, so this is a linear scan over the live slots.
        for (int i = 0; i < this.elementCount; i++) {
            if (Objects.equals(value, valuesArray()[i])) {
                return true;
            }
        }
        return false;
    }

    // Moves the last entry into the freed slot at index and relinks its bucket chain.
    public final void removeEntry(int index, int mask) {
        Object table = this.table;
        Objects.requireNonNull(table);
        int[] entryArray = entriesArray();
        Object[] keyArray = keysArray();
        Object[] valueArray = valuesArray();
        // removeEntryFor calls this before decrementing elementCount, so size() still counts the
        // removed entry and lastIndex is the last live slot.
        int size = size();
        int lastIndex = size - 1;
        if (index < lastIndex) {
            Object lastKey = keyArray[lastIndex];
            keyArray[index] = lastKey;
            valueArray[index] = valueArray[lastIndex];
            keyArray[lastIndex] = null;
            valueArray[lastIndex] = null;
            entryArray[index] = entryArray[lastIndex];
            entryArray[lastIndex] = 0;
            int tableIndex = PermissionRequester.hashObject(lastKey) & mask;
            int next = HashTableUtils.getArrayElement(tableIndex, table);
            // Links are 1-based, so a reference to the moved entry at lastIndex has the value
            // size. If it heads its bucket, the head is repointed to index + 1.
            if (next == size) {
                HashTableUtils.setArrayElement(tableIndex, index + 1, table);
            } else {
                // Otherwise walk the chain to the entry whose next link equals size and rewrite
                // only its link bits to index + 1, keeping its stored hash bits.
                while (true) {
                    int entryIndex = next - 1;
                    int entry = entryArray[entryIndex];
                    int nextInChain = entry & mask;
                    if (nextInChain == size) {
                        entryArray[entryIndex] = HashTableUtils.mergeBits(entry, index + 1, mask);
                        break;
                    }
                    next = nextInChain;
                }
            }
        } else {
            // Removing the last slot needs no relinking; just clear it.
            keyArray[index] = null;
            valueArray[index] = null;
            entryArray[index] = 0;
        }
    }

    public final boolean isUninitialized() {
        return this.table == null;
    }

    public transient int elementCount = 0;
    /**
     * Per entry: hash bits above the mask OR'd with the 1-based next link in the mask bits.
     */
    public transient int[] entries;
    public transient Object[] keys;
    public transient Object[] values;

    @Override
    public final Set entrySet() {
        // entrySet and keySet differ only in the mode argument passed to MapViewSet2.
        return new MapViewSet2(this, 0);
    }

    @Override
    public final boolean equals(Object other) {
        return ComposableLambdaFactory.mapEquals(this, other);
    }

    @Override
    public final Object get(Object key) {
        Map mapDelegate = mapDelegate();
        if (mapDelegate != null) {
            return mapDelegate.get(key);
        }
        int index = indexOf(key);
        if (index != -1) {
            return valuesArray()[index];
        }
        return null;
    }

    @Override
    public final int hashCode() {
        // The hash code is derived from the entry-set view rather than from the internal arrays.
        return new MapViewSet2(this, 0).hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Set keySet() {
        return new MapViewSet2(this, 1);
    }

    @Override
    public final Object put(Object key, Object value) {
        if (isUninitialized()) {
            ColorUtils3.checkState("Arrays already allocated", isUninitialized());
            int expectedSize = this.metadata;
            // Sizing example: expected size 5 gives minTableSize 6; highestOneBit gives 4; 6 > 4
            // doubles it to 8, so there are 8 buckets, exponent 3 and mask 7. An expected size of
            // 0 gives 2 and is raised to 4 buckets.
            int minTableSize = Math.max(expectedSize + 1, 2);
            int tableSize = Integer.highestOneBit(minTableSize);
            if (minTableSize > ((int) (tableSize * 1.0d))) {
                tableSize <<= 1;
                // Doubling past 2^30 overflows to a non-positive value, so the size is capped at
                // 2^30.
                if (tableSize <= 0) {
                    tableSize = 1073741824;
                }
            }
            int bucketCount = Math.max(4, tableSize);
            Object hashArray = HashTableUtils.createHashArray(bucketCount);
            this.table = hashArray;
            int sizeExponent = 32 - Integer.numberOfLeadingZeros(bucketCount - 1);
            // Writes the exponent into the low five bits that mask() reads, e.g. bucketCount 8
            // gives 32 - nlz(7) = 3.
            this.metadata = HashTableUtils.mergeBits(this.metadata, sizeExponent, 31);
            // The arrays start at the expected size; they can be length 0, in which case the
            // growth step below enlarges them before the first write.
            this.entries = new int[expectedSize];
            keys = new Object[expectedSize];
            values = new Object[expectedSize];
        }
        Map mapDelegate = mapDelegate();
        if (mapDelegate != null) {
            return mapDelegate.put(key, value);
        }
        int[] entryArray = entriesArray();
        Object[] keyArray = keysArray();
        Object[] valueArray = valuesArray();
        int newEntryIndex = this.elementCount;
        int newSize = newEntryIndex + 1;
        int hash = PermissionRequester.hashObject(key);
        int mask = mask();
        int tableIndex = hash & mask;
        Object table = this.table;
        Objects.requireNonNull(table);
        int next = HashTableUtils.getArrayElement(tableIndex, table);
        if (next != 0) {
            int hashPrefixMask = mask ^ (-1);
            int hashPrefix = hash & hashPrefixMask;
            int bucketLength = 0;
            int entryIndex;
            int entry;
            do {
                entryIndex = next - 1;
                entry = entryArray[entryIndex];
                // An existing key is overwritten in place and its old value returned, with no
                // growth and no modification-count bump.
                if ((entry & hashPrefixMask) == hashPrefix && Objects.equals(key, keyArray[entryIndex])) {
                    Object oldValue = valueArray[entryIndex];
                    valueArray[entryIndex] = value;
                    return oldValue;
                }
                next = entry & mask;
                bucketLength++;
            } while (next != 0);
            // Nine or more existing links in the target bucket trigger the fallback to a
            // LinkedHashMap.
            if (bucketLength >= 9) {
                // too many collisions in one bucket: switch to a LinkedHashMap delegate
                int capacity = mask() + 1;
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity, 1.0f);
                int curIndex;
                // Copies slots 0..elementCount-1 in index order, so the delegate keeps insertion
                // order; -1 ends the loop.
                if (isEmpty()) {
                    curIndex = -1;
                } else {
                    curIndex = 0;
                }
                while (curIndex >= 0) {
                    linkedHashMap.put(keysArray()[curIndex], valuesArray()[curIndex]);
                    curIndex++;
                    if (curIndex < this.elementCount) {
                        continue;
                    }
                    curIndex = -1;
                }
                this.table = linkedHashMap;
                this.entries = null;
                keys = null;
                values = null;
                // The arrays are dropped and the delegate owns all entries from here on.
                this.metadata += 32;
                return linkedHashMap.put(key, value);
            }
            // The table holds at most mask entries, e.g. mask 3 resizes on the fourth insert.
            // Tables with fewer than 32 buckets grow fourfold and larger ones double, so mask 3
            // becomes 15.
            if (newSize > mask) {
                // resizeTable also places the new entry as the head of its bucket in the new
                // table, so no linking is done here.
                mask = resizeTable(mask, (mask < 32 ? 4 : 2) * (mask + 1), hash, newEntryIndex);
            } else {
                // Appends the new entry at the tail by setting the last link's next to newSize,
                // which is the new index + 1.
                entryArray[entryIndex] = HashTableUtils.mergeBits(entry, newSize, mask);
            }
        } else {
            if (newSize > mask) {
                mask = resizeTable(mask, (mask < 32 ? 4 : 2) * (mask + 1), hash, newEntryIndex);
            } else {
                Object currentTable = this.table;
                Objects.requireNonNull(currentTable);
                // Empty bucket: the new entry becomes its head.
                HashTableUtils.setArrayElement(tableIndex, newSize, currentTable);
            }
        }
        int length = entriesArray().length;
        if (newSize > length) {
            // Grows by about half, forced odd, capped at 2^30-1, e.g. length 4 becomes (4+2)|1 =
            // 7, and length 0 becomes 1.
            int newCapacity = Math.min(1073741823, Math.max(1, length >>> 1) + length) | 1;
            if (newCapacity != length) {
                this.entries = Arrays.copyOf(entriesArray(), newCapacity);
                keys = Arrays.copyOf(keysArray(), newCapacity);
                values = Arrays.copyOf(valuesArray(), newCapacity);
            }
        }
        // The new entry keeps its upper hash bits and a next link of 0, since it is a chain tail.
        int newEntry = HashTableUtils.mergeBits(hash, 0, mask);
        entriesArray()[newEntryIndex] = newEntry;
        keysArray()[newEntryIndex] = key;
        valuesArray()[newEntryIndex] = value;
        this.elementCount = newSize;
        // Only an insertion of a new key reaches here and bumps the modification count.
        this.metadata += 32;
        return null;
    }

    @Override
    public final void putAll(Map map) {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Object remove(Object key) {
        Map mapDelegate = mapDelegate();
        if (mapDelegate != null) {
            return mapDelegate.remove(key);
        }
        Object removedValue = removeEntryFor(key);
        // Maps the sentinel back to null, as Map.remove returns null for a missing key.
        return removedValue == ABSENT ? null : removedValue;
    }

    @Override
    public final int size() {
        Map mapDelegate = mapDelegate();
        return mapDelegate != null ? mapDelegate.size() : this.elementCount;
    }

    @Override
    public final String toString() {
        return ComposableLambdaFactory.mapToString(this);
    }

    @Override
    public final Collection values() {
        return new ViewCollection(1, this);
    }

    // Rehashes every bucket chain into a new table of newCapacity buckets and returns the new mask.
    public final int resizeTable(int mask, int newCapacity, int targetHash, int targetEntryIndex) {
        Object newTable = HashTableUtils.createHashArray(newCapacity);
        int newMask = newCapacity - 1;
        if (targetEntryIndex != 0) {
            // The entry being inserted is linked first, so it ends up at the tail of its new chain
            // after older entries are prepended.
            HashTableUtils.setArrayElement(targetHash & newMask, targetEntryIndex + 1, newTable);
        }
        Object oldTable = this.table;
        Objects.requireNonNull(oldTable);
        int[] entryArray = entriesArray();
        for (int bucket = 0; bucket <= mask; bucket++) {
            int next = HashTableUtils.getArrayElement(bucket, oldTable);
            while (next != 0) {
                int entryIndex = next - 1;
                int entry = entryArray[entryIndex];
                // Entries store only the bits above the old mask; the bucket index supplies the
                // low bits, which rebuilds the hash bits the new mask needs.
                int hash = ((mask ^ (-1)) & entry) | bucket;
                int newBucket = hash & newMask;
                int newNext = HashTableUtils.getArrayElement(newBucket, newTable);
                // Each entry is pushed onto the front of its new bucket, and its link is set to
                // the former head.
                HashTableUtils.setArrayElement(newBucket, next, newTable);
                entryArray[entryIndex] = HashTableUtils.mergeBits(hash, newNext, newMask);
                // The old link is read from the saved entry value, because the array slot was just
                // overwritten.
                next = entry & mask;
            }
        }
        this.table = newTable;
        // Records the new exponent, e.g. newMask 15 gives 4.
        int sizeExponent = 32 - Integer.numberOfLeadingZeros(newMask);
        this.metadata = HashTableUtils.mergeBits(this.metadata, sizeExponent, 31);
        return newMask;
    }

    public final Object removeEntryFor(Object key) {
        if (isUninitialized()) {
            return ABSENT;
        }
        int mask = mask();
        Object table = this.table;
        Objects.requireNonNull(table);
        // Returns the index of the matching entry, or -1 when the key is not present.
        int index = HashTableUtils.removeHashEntry(key, null, mask, table, entriesArray(), keysArray(), null);
        if (index == -1) {
            return ABSENT;
        }
        Object oldValue = valuesArray()[index];
        removeEntry(index, mask);
        // The count drops only after removeEntry, which relies on size() still including the
        // removed entry.
        this.elementCount--;
        this.metadata += 32;
        return oldValue;
    }

    public final int[] entriesArray() {
        int[] entryArray = this.entries;
        Objects.requireNonNull(entryArray);
        return entryArray;
    }

    public final Object[] keysArray() {
        Object[] keyArray = this.keys;
        Objects.requireNonNull(keyArray);
        return keyArray;
    }

    public final Object[] valuesArray() {
        Object[] valueArray = this.values;
        Objects.requireNonNull(valueArray);
        return valueArray;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes the count and then key/value pairs in iteration order; readObject reads them in
        // exactly this layout.
        out.writeInt(size());
        Map mapDelegate = mapDelegate();
        if (mapDelegate != null) {
            Iterator it = mapDelegate.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                out.writeObject(entry.getKey());
                out.writeObject(entry.getValue());
            }
            return;
        }
        for (int i = 0; i < this.elementCount; i++) {
            out.writeObject(keysArray()[i]);
            out.writeObject(valuesArray()[i]);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int size = in.readInt();
        // Reuses metadata as the expected size, so the first put below allocates arrays large
        // enough for the whole stream.
        this.metadata = Math.min(Math.max(size, 3), 1073741823);
        for (int i = 0; i < size; i++) {
            Object key = in.readObject();
            Object value = in.readObject();
            put(key, value);
        }
    }
}
