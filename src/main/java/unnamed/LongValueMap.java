/*
 * Open-addressing map from object keys to primitive long values. Slot states live in controlBytes,
 * one byte per slot and eight per long, alongside parallel keys and values arrays; capacityMask
 * wraps indices. A lookup hashes the key, uses its low 7 bits as a tag compared against eight
 * control bytes at once, and uses the remaining bits for the start slot. Probing then moves to
 * further windows with a stride that grows by 8 until a match or a stop byte is seen. allocate
 * must run before any lookup; equals, hashCode and toString walk the control bytes and visit only
 * occupied slots.
 */
package unnamed;

import java.util.Arrays;

public final class LongValueMap {

    /**
     * A byte whose high bit is clear (below 128) marks an occupied slot and holds that key's 7-bit
     * tag. The array has a spare trailing long so that an eight-byte window starting at any slot
     * can read the next word.
     */
    public long[] controlBytes;
    public Object[] keys;
    public long[] values;
    /**
     * ANDed with every computed index to wrap it into the table; allocate stores its computed
     * capacity here.
     */
    public int capacityMask;
    public int size;
    public int growthLeft;

    /**
     * Starts at hash1 & mask and reads the eight control bytes beginning there. It returns the
     * slot of the first byte with its high bit set and lowest bit clear, otherwise jumping ahead
     * 8, then 16, then 24 slots, and so on.
     */
    public final int probeEmptySlot(int hash1) {
        int theCapacityMask = this.capacityMask;
        int index = hash1 & theCapacityMask;
        int stride = 0;
        while (true) {
            long[] theControlBytes = this.controlBytes;
            int groupIndex = index >> 3;
            int n = (index & 7) << 3;
            long group = theControlBytes[groupIndex] >>> n;
            // Joins the tail of this word with the head of the next to form a window. For index
            // 13: groupIndex 1, n 40, and the window is word1>>>40 | word2<<24, covering slots 13
            // to 20. The -(long)n>>63 term zeroes the second part when n is 0, because a Java
            // shift by 64 is a shift by 0.
            long m1 = theControlBytes[groupIndex + 1] << 64 - n & -(long) n >> 63 | group;
            long m2 = m1 & ~m1 << 7 & 0x8080808080808080L;
            if (m2 != 0L) {
                // Trailing zeros divided by 8 give the byte offset in the window; adding it to
                // index and masking wraps past the end, so index 13 with a hit in byte 2 gives
                // slot 15.
                return index + (Long.numberOfTrailingZeros(m2) >> 3) & theCapacityMask;
            }
            stride += 8;
            index = index + stride & theCapacityMask;
        }
    }

    public final int findKeyIndex(Object key) {
        // A null key hashes as 0, so null can be stored and found like any other key.
        int hash = (key != null ? key.hashCode() : 0) * -862048943;

        hash ^= hash << 16;

        // 7 bits
        int hovering = hash & 127;

        int theCapacityMask = this.capacityMask;
        // Dropping the 7 tag bits takes the start slot from different hash bits than the tag.
        int dip = hash >>> 7;

        int stride = 0;
        while (true) {
            int initIndex = dip & theCapacityMask;
            long[] theControlBytes = controlBytes;
            int groupIndex = initIndex >> 3;
            int n = (initIndex & 7) << 3;
            long group = theControlBytes[groupIndex] >>> n;
            long m = theControlBytes[groupIndex + 1] << 64 - n & -(long) n >> 63 | group;

            // Make a mask that searches for all bytes that have a match,
            // out of all 8 bytes in a group.
            long searchValue = hovering * 72340172838076673L ^ m;
            long matchesMask = ~searchValue & searchValue - 72340172838076673L & 0x8080808080808080L;

            // Loop through each set bit that it found, note we only check for false positives later.
            while (matchesMask != 0L) {
                // Each set bit sits at the top of a candidate byte; its position divided by 8 is
                // the slot offset within the window.
                int bitIndex = (Long.numberOfTrailingZeros(matchesMask) >> 3) + initIndex;
                int finalIndex = bitIndex & theCapacityMask;

                // On actual match, return that index
                if (MediaUtils2.areEqual(keys[finalIndex], key)) {
                    return finalIndex;
                }

                // Clears the lowest set bit so the next candidate is tested. A tag hit can be a
                // false positive because only 7 bits are compared, which is why areEqual decides.
                matchesMask &= (matchesMask - 1L);
            }

            // Stop once the group contains an empty slot
            if ((m & ~m << 6 & 0x8080808080808080L) != 0L) {
                return -1;
            }
            stride += 8;
            // Masked at the top of the loop; with start 3 and mask 63 the windows begin at 3, 11,
            // 27 and 51.
            dip = initIndex + stride;
        }
    }


    public final void allocate(int initialCapacity) {
        // A non-positive request gives a zero mask and the shared EMPTY_GROUP; otherwise the mask
        // is at least 7.
        int capacity = initialCapacity > 0 ? Math.max(7, HashTableUtil.normalizeCapacity(initialCapacity)) : 0;
        this.capacityMask = capacity;

        long[] theControlBytes;
        if (capacity == 0) {
            theControlBytes = HashTableUtil.EMPTY_GROUP;
        } else {
            // Simple way to divide by 8.
            int repeatingControlBytes = (capacity + 15 & ~7) >> 3;
            theControlBytes = new long[repeatingControlBytes];
            // Every byte starts with the same pattern that equals, hashCode and toString treat as
            // an all-empty group.
            Arrays.fill(theControlBytes, 0, repeatingControlBytes, -9187201950435737472L);
        }
        controlBytes = theControlBytes;

        int lastWord = capacity >> 3;
        long word = theControlBytes[lastWord];
        // Sets the control byte at slot position capacity to all ones and leaves the rest of the
        // word unchanged; for capacity 15 that is byte 7 of word 1.
        long shiftYo = 255L << ((capacity & 7) << 3);
        theControlBytes[lastWord] = word & ~shiftYo | shiftYo;
        // Subtracts the current size, so entries already counted reduce the remaining allowance.
        growthLeft = HashTableUtil.loadedCapacity(capacityMask) - size;

        keys = new Object[capacity];

        values = new long[capacity];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LongValueMap)) {
            return false;
        }
        LongValueMap longValueMap = (LongValueMap) obj;
        // With equal sizes, finding each of this map's keys in the other with the same value means
        // both maps hold the same entries.
        if (longValueMap.size != this.size) {
            return false;
        }
        Object[] theKeys = this.keys;
        long[] theValues = this.values;
        long[] theControlBytes = this.controlBytes;
        // length - 2 is the last word holding slots; the spare trailing word is never scanned.
        int lastGroup = theControlBytes.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = theControlBytes[groupIndex];
                // Skips a whole group when every byte has its high bit set and bit 0 clear.
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 for every group except the last, which gets 7 so the marker byte
                    // written by allocate is skipped; for capacity 7 the scan visits slots 0 to 6.
                    int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((0xffL & group) < 128L) {
                            int index = (groupIndex << 3) + slot;
                            Object key = theKeys[index];
                            long value = theValues[index];
                            int otherIndex = longValueMap.findKeyIndex(key);
                            if (otherIndex < 0 || value != longValueMap.values[otherIndex]) {
                                return false;
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (groupIndex == lastGroup) {
                    return true;
                }
                groupIndex++;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object[] theKeys = this.keys;
        long[] theValues = this.values;
        long[] theControlBytes = this.controlBytes;
        int lastGroup = theControlBytes.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            int hash = 0;
            while (true) {
                long group = theControlBytes[groupIndex];
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((0xffL & group) < 128L) {
                            int index = (groupIndex << 3) + slot;
                            Object key = theKeys[index];
                            long value = theValues[index];
                            // Summing keyHash ^ valueHash ignores slot order, so equal maps with
                            // different layouts hash alike; an empty map gives 0.
                            hash += (key != null ? key.hashCode() : 0) ^ Long.hashCode(value);
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        return hash;
                    }
                }
                if (groupIndex == lastGroup) {
                    return hash;
                }
                groupIndex++;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder("{");
        Object[] theKeys = this.keys;
        long[] theValues = this.values;
        long[] theControlBytes = this.controlBytes;
        int lastGroup = theControlBytes.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            int count = 0;
            while (true) {
                long group = theControlBytes[groupIndex];
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((0xffL & group) < 128L) {
                            int index = (groupIndex << 3) + slot;
                            Object key = theKeys[index];
                            long value = theValues[index];
                            // Prints a key that is the map itself as "(this)" instead of recursing
                            // into its own toString.
                            if (key == this) {
                                key = "(this)";
                            }
                            builder.append(key);
                            builder.append("=");
                            builder.append(value);
                            count++;
                            // Counting printed entries against size adds a separator after every
                            // entry except the last, e.g. "{a=1, b=2}".
                            if (count < this.size) {
                                builder.append(", ");
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == lastGroup) {
                    break;
                }
                groupIndex++;
            }
        }
        return builder.append('}').toString();
    }
}
