/*
 * Stores a set of ints in an open-addressing hash table with one control byte per slot, packed
 * eight to a long, next to a parallel int array of keys. A key's hash is split into a start
 * position (its upper 25 bits) and a 7-bit tag kept in the control byte. Lookups scan eight
 * control bytes at once with bit tricks and compare keys only where the tag matches. Removal
 * leaves a tombstone, and add either grows the table or rebuilds it in place when no free slots
 * remain. add, contains, remove, equals, hashCode and toString all read the same control layout,
 * so a change to it must be made in every one.
 */
package unnamed;

import java.util.Arrays;

public final class IntSwissSet {
    /**
     * Wraps probe positions. The control byte at position bucketMask is a 0xFF sentinel, so keys
     * occupy indices 0 to bucketMask - 1, matching the length of slots.
     */
    public int bucketMask;
    /**
     * Control bytes are 0x80 for empty, 0xFE for deleted, 0xFF for the sentinel, and below 0x80
     * for a full slot holding its key's tag. The last word mirrors word 0, so an eight-byte read
     * near the end wraps around without extra checks.
     */
    public long[] control = HashTableSizing.EMPTY_CONTROL;
    public int[] slots = EmptyArrays.EMPTY_INTS;
    public int size;
    /**
     * Counts empty slots that may still be filled before add must grow or rebuild; filling a
     * tombstone does not use it up.
     */
    public int growthLeft;

    public final boolean add(int key) {
        int before = this.size;
        // The mixed hash supplies h1 (the upper 25 bits), which picks the start position, and h2
        // (the low 7 bits), which is the tag stored in the control byte.
        int hash = Integer.hashCode(key) * -862048943;
        int shaken = hash ^ (hash << 16);
        int h1 = shaken >>> 7;
        int h2Byte = shaken & 0x7F;
        int bucketMask = this.bucketMask;
        int offset = h1 & bucketMask;
        int step = 0;

        int index;
        while (true) {
            long[] ctrl = this.control;
            int word = offset >> 3;
            int bit = (offset & 7) << 3;
            long lo = ctrl[word] >>> bit;
            // Joins two words so group holds the eight control bytes starting at offset. When bit
            // is 0, the shift by 64 acts as a shift by 0 in Java, so the sign mask zeroes hi in
            // that case.
            long hi = (ctrl[word + 1] << (64 - bit)) & (-(long)bit >> 63);
            long group = lo | hi;

            // Broadcasts the tag into all eight bytes. The xor turns matching bytes into zero, and
            // the subtract and and-not step sets the high bit of each such byte. Every hit is
            // checked against slots because the tag holds only 7 bits of the hash.
            long h2Broadcast = ((long)h2Byte) * 72340172838076673L;
            long xored = group ^ h2Broadcast;
            long hasMatch = (xored - 72340172838076673L) & (~xored) & -9187201950435737472L;

            while (true) {
                if (hasMatch != 0L) {
                    int lowest = (int)(Long.numberOfTrailingZeros(hasMatch) >> 3);
                    index = (offset + lowest) & bucketMask;
                    if (slots[index] != key) {
                        // Clears the lowest flagged byte and tries the next candidate.
                        hasMatch &= hasMatch - 1L;
                        continue;
                    }
                } else {
                    // Keeps bytes equal to 0x80 (high bit set, bit 1 clear), which excludes
                    // deleted 0xFE and sentinel 0xFF. An empty byte ends the probe because inserts
                    // take the first empty or deleted slot on the path, so the key cannot lie
                    // beyond it.
                    long hasEmpty = group & (~(group << 6)) & -9187201950435737472L;
                    if (hasEmpty == 0L) {
                        // Probes by whole groups with a step that grows by 8 each round, moving
                        // +8, then +16, then +24 from the previous position, wrapped by the mask.
                        step += 8;
                        offset = (offset + step) & bucketMask;
                        break;
                    }
                    // The key is absent, so the new slot is the first empty or deleted one on the
                    // probe path.
                    index = findInsertSlot(h1);
                    byte ctrlByte = (byte)(control[index >> 3] >> ((index & 7) << 3));
                    // Reusing a tombstone costs no growth, so a resize or rebuild happens only
                    // when an empty slot would be filled while growthLeft is 0.
                    if (growthLeft == 0 && (ctrlByte & 0xFF) != 254) {
                        int bMask = this.bucketMask;
                        // When live keys fill at most 25/32 of the slots, the shortage comes from
                        // tombstones, so the table is rebuilt at the same size. For example, with
                        // bucketMask 63 this allows up to 49 keys, since 49 * 32 = 1568 <= 1575 =
                        // 25 * 63.
                        if (bMask > 8 && size * 32L <= 25L * bMask) {
                            // Enough deleted slots: rehash in place instead of growing
                            long[] oldCtrl = this.control;
                            int oldMask = this.bucketMask;
                            int[] oldSlots = this.slots;
                            int groupCount = (oldMask + 7) >> 3;
                            int i = 0;

                            while (true) {
                                if (i >= groupCount) {
                                    // After the conversion pass, puts the 0xFF sentinel back into
                                    // its byte and copies word 0 into the mirror, since the pass
                                    // turned the sentinel into empty.
                                    int lastGroup = ArrayUtils.lastIndex(oldCtrl);
                                    oldCtrl[lastGroup - 1] = (oldCtrl[lastGroup - 1] & 72057594037927935L) | 0xFF00000000000000L;
                                    oldCtrl[lastGroup] = oldCtrl[0];
                                    int j = 0;
                                    while (j != oldMask) {
                                        int cGroup = j >> 3;
                                        long ctrlWord = oldCtrl[cGroup];
                                        int cShift = (j & 7) << 3;
                                        long byteVal = (ctrlWord >> cShift) & 0xFFL;
                                        // Bytes marked 0xFE are keys still waiting to be placed;
                                        // empty bytes and bytes already restored to a tag are
                                        // skipped.
                                        if (byteVal != 128L) {
                                            if (byteVal != 254L) {
                                                ++j;
                                                continue;
                                            }
                                            int keyHash = Integer.hashCode(oldSlots[j]) * -862048943;
                                            int keyHashAdj = keyHash ^ (keyHash << 16);
                                            int h1New = keyHashAdj >>> 7;
                                            int newIndex = findInsertSlot(h1New);
                                            int home = oldMask & h1New;
                                            // If the new slot lies in the same probe group as the
                                            // current one, measured from the key's home position,
                                            // the key stays put and only gets its tag back.
                                            if ((((newIndex - home) & oldMask) / 8) != (((j - home) & oldMask) / 8)) {
                                                int newCGroup = newIndex >> 3;
                                                long newCWord = oldCtrl[newCGroup];
                                                int newCShift = (newIndex & 7) << 3;
                                                long tempByte = newCWord >> newCShift;
                                                // The target is empty: the key moves there and its
                                                // old slot becomes empty.
                                                if ((tempByte & 0xFFL) == 128L) {
                                                    oldCtrl[newCGroup] = (newCWord & (~(0xFFL << newCShift))) | ((long)(keyHashAdj & 0x7F) << newCShift);
                                                    oldCtrl[cGroup] = (oldCtrl[cGroup] & (~(0xFFL << cShift))) | (128L << cShift);
                                                    oldSlots[newIndex] = oldSlots[j];
                                                    oldSlots[j] = 0;
                                                } else {
                                                    // The target holds another waiting key. The two are
                                                    // swapped, the target gets its tag, and j steps back
                                                    // so the key swapped into j is handled next.
                                                    newCWord = (newCWord & (~(0xFFL << newCShift))) | ((long)(keyHashAdj & 0x7F) << newCShift);
                                                    oldCtrl[newCGroup] = newCWord;
                                                    int swapTmp = oldSlots[newIndex];
                                                    oldSlots[newIndex] = oldSlots[j];
                                                    oldSlots[j] = swapTmp;
                                                    --j;
                                                }
                                                oldCtrl[oldCtrl.length - 1] = (oldCtrl[0] & 72057594037927935L) | 0x8000000000000000L;
                                                ++j;
                                                continue;
                                            }
                                            oldCtrl[cGroup] = (~(0xFFL << cShift) & oldCtrl[cGroup]) | ((long)(keyHashAdj & 0x7F) << cShift);
                                            oldCtrl[oldCtrl.length - 1] = (oldCtrl[0] & 72057594037927935L) | 0x8000000000000000L;
                                        }
                                        ++j;
                                    }

                                    // Recomputed from live keys only, which gives back the space
                                    // that tombstones held.
                                    this.growthLeft = HashTableSizing.growthLeftFor(this.bucketMask) - size;
                                    break;
                                }

                                long groupWord = oldCtrl[i];
                                long msb = groupWord & -9187201950435737472L;
                                // Rewrites all eight bytes at once: full bytes (high bit clear)
                                // become 0xFE, and empty or deleted bytes become 0x80. For a full
                                // byte, ~msb gives 0xFF, and masking with 0xFE leaves 0xFE. For a
                                // marked byte, ~msb gives 0x7F, plus 1 gives 0x80.
                                oldCtrl[i] = 0xFEFEFEFEFEFEFEFEL & (~msb + (msb >>> 7));
                                ++i;
                            }
                        } else {
                            // Grows instead: rehash allocates new arrays, then every full slot of
                            // the old arrays is reinserted, with each tag written to its word and
                            // to the mirror word.
                            int newMask = HashTableSizing.nextBucketMask(bMask);
                            long[] oldControls = this.control;
                            int[] oldSlotsCopy = this.slots;
                            int oldMaskCopy = this.bucketMask;
                            rehash(newMask);
                            long[] newControls = this.control;
                            int[] newSlots = this.slots;
                            int newMaskVal = this.bucketMask;
                            int idx = 0;

                            while (idx < oldMaskCopy) {
                                byte c = (byte)(oldControls[idx >> 3] >> ((idx & 7) << 3));
                                if ((c & 0xFF) < 128) {
                                    int slotKey = oldSlotsCopy[idx];
                                    int slotHash = Integer.hashCode(slotKey) * -862048943;
                                    int slotHashAdj = slotHash ^ (slotHash << 16);
                                    int insertPos = findInsertSlot(slotHashAdj >>> 7);
                                    int posGroup = insertPos >> 3;
                                    int posShift = (insertPos & 7) << 3;
                                    long posWord = (newControls[posGroup] & (~(0xFFL << posShift))) | ((long)(slotHashAdj & 0x7F) << posShift);
                                    newControls[posGroup] = posWord;
                                    // For positions 7 and up this is the slot's own word, and for
                                    // positions 0 to 6 it is the mirror word past the end.
                                    int mirrorGroup = (((insertPos - 7) & newMaskVal) + (newMaskVal & 7)) >> 3;
                                    newControls[mirrorGroup] = posWord;
                                    newSlots[insertPos] = slotKey;
                                }
                                ++idx;
                            }
                        }

                        // The table has changed, so the insert slot is searched for again.
                        index = findInsertSlot(h1);
                    }

                    ++size;
                    int prevGrowth = growthLeft;
                    int insertWord = index >> 3;
                    int insertShift = (index & 7) << 3;
                    // Drops only when an empty slot is filled; a reused tombstone leaves it as it
                    // was.
                    growthLeft = prevGrowth - (((control[insertWord] >> insertShift) & 0xFF) == 128L ? 1 : 0);
                    int cmask = this.bucketMask;
                    long controlVal = control[insertWord];
                    long newWord = (controlVal & (~(0xFFL << insertShift))) | ((long)h2Byte << insertShift);
                    control[insertWord] = newWord;
                    int mGroup = (((index - 7) & cmask) + (cmask & 7)) >> 3;
                    control[mGroup] = newWord;
                }

                slots[index] = key;
                // When the key was already present, size is unchanged, so add returns false.
                boolean changed = (size != before);
                return changed;
            }
        }
    }

    /**
     * Resets every control byte to empty and puts the sentinel back at position bucketMask. Key
     * slots keep their old contents, since control bytes alone decide which slots are live; the
     * shared empty array is never written.
     */
    public final void clear() {
        size = 0;
        if (control != HashTableSizing.EMPTY_CONTROL) {
            ArrayUtils.fill(-9187201950435737472L, control);
            {
                int mask = bucketMask;
                int shift = (mask & 7) << 3;
                long val = control[mask >> 3];
                long newVal = (val & ~(0xFFL << shift)) | (0xFFL << shift);
                control[mask >> 3] = newVal;
            }
        }
        growthLeft = HashTableSizing.growthLeftFor(bucketMask) - size;
    }

    /**
     * Follows the probe path until a tag match with an equal key, or until a group holding an
     * empty byte shows the key is absent.
     */
    public final boolean contains(int key) {
        int hash = Integer.hashCode(key) * -862048943;
        int shaken = hash ^ (hash << 16);
        int h2 = shaken & 0x7F;
        int h1 = shaken >>> 7;
        int bucketMask = this.bucketMask;
        int pos = h1 & bucketMask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            int word = pos >> 3;
            int bit = (pos & 7) << 3;
            long lo = ctrl[word] >>> bit;
            long hi = (ctrl[word + 1] << (64 - bit)) & (-(long)bit >> 63);
            long group = lo | hi;

            long h2Mask = ((long)h2) * 72340172838076673L;
            long xored = group ^ h2Mask;
            long hasMatch = (~xored) & (xored - 72340172838076673L) & -9187201950435737472L;

            while (true) {
                int resultIdx;
                if (hasMatch != 0L) {
                    int offset = (int)(Long.numberOfTrailingZeros(hasMatch) >> 3);
                    resultIdx = (pos + offset) & bucketMask;
                    if (slots[resultIdx] != key) {
                        hasMatch &= hasMatch - 1L;
                        continue;
                    }
                } else {
                    long emptyMask = group & (~(group << 6)) & -9187201950435737472L;
                    if (emptyMask == 0L) {
                        step += 8;
                        pos = (pos + step) & bucketMask;
                        break;
                    }
                    resultIdx = -1;
                }
                return resultIdx >= 0;
            }
        }
    }

    /**
     * Returns the first empty or deleted slot on h1's probe path. The test keeps bytes with the
     * high bit set and bit 0 clear, which means 0x80 and 0xFE but not the 0xFF sentinel. It loops
     * until it finds one, so the table must hold at least one such slot.
     */
    public final int findInsertSlot(int hash1) {
        int bucketMask = this.bucketMask;
        int pos = hash1 & bucketMask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            int word = pos >> 3;
            int bit = (pos & 7) << 3;
            long lo = ctrl[word] >>> bit;
            long hi = (ctrl[word + 1] << (64 - bit)) & (-(long)bit >> 63);
            long group = lo | hi;

            long empties = group & (~(group << 7)) & -9187201950435737472L;
            if (empties != 0L) {
                int lowest = (int)(Long.numberOfTrailingZeros(empties) >> 3);
                return (pos + lowest) & bucketMask;
            }

            step += 8;
            pos = (pos + step) & bucketMask;
        }
    }

    /**
     * Writes a tombstone (0xFE) rather than empty, so probes for other keys keep going past this
     * slot. growthLeft is not given back until a rebuild.
     */
    public final void eraseSlot(int index) {
        size = size - 1;
        int shift = (index & 7) << 3;
        long w = control[index >> 3];
        w = (w & (~(0xFFL << shift))) | (254L << shift);
        control[index >> 3] = w;

        int mask = bucketMask;
        int mirrorGroup = (((index - 7) & mask) + (mask & 7)) >> 3;
        control[mirrorGroup] = w;
    }

    /**
     * Sizes the table for desiredCapacity with a bucketMask of at least 7, or uses the empty
     * control array for 0. With bucketMask 7, (7 + 15) & ~7 = 16 bytes, giving 2 words: the data
     * word and its mirror. Keys are not carried over, while size is kept, so growthLeft already
     * counts the keys the caller reinserts.
     */
    public final void rehash(int desiredCapacity) {
        int mask = 0;
        if (desiredCapacity > 0) {
            int minMask = 7;
            int allocated = HashTableSizing.bucketMaskFor(desiredCapacity);
            mask = Math.max(minMask, allocated);
        }
        bucketMask = mask;
        long[] ctrlArray = (mask == 0)
                ? HashTableSizing.EMPTY_CONTROL
                : new long[((mask + 15) & ~7) >> 3];

        if (mask != 0) {
            Arrays.fill(ctrlArray, 0, ctrlArray.length, -9187201950435737472L);
        }

        control = ctrlArray;
        {
            int lastShift = (mask & 7) << 3;
            long ctrlWord = ctrlArray[mask >> 3];
            long updated = (ctrlWord & (~(0xFFL << lastShift))) | (0xFFL << lastShift);
            ctrlArray[mask >> 3] = updated;
        }
        growthLeft = HashTableSizing.growthLeftFor(bucketMask) - size;
        slots = new int[mask];
    }

    /**
     * A negative capacity goes to Logger8.fail; otherwise the table is sized from
     * HashTableSizing.capacityFor.
     */
    public IntSwissSet(int capacity) {
        boolean ok = capacity >= 0;
        if (!ok) {
            Logger8.fail("Capacity must be a positive value.");
            throw null;
        }
        rehash(HashTableSizing.capacityFor(capacity));
    }

    /**
     * Asks for a capacity of 6.
     */
    public IntSwissSet() {
        this(6);
    }

    /**
     * Two sets are equal when their sizes match and every live key here is found in the other;
     * since a set holds each key once, equal sizes make this check enough.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IntSwissSet)) return false;
        IntSwissSet otherSet = (IntSwissSet) other;
        if (otherSet.size != size) return false;

        int[] keys = this.slots;
        long[] ctrl = this.control;
        int lastGroup = ctrl.length - 2;

        if (lastGroup < 0) return true;

        for (int g = 0; ; g++) {
            long word = ctrl[g];
            // A word whose bytes are all empty or deleted holds no keys and is skipped.
            long empties = word & (~(word << 7)) & -9187201950435737472L;
            if (empties != -9187201950435737472L) {
                // Gives 8 bytes per word except for the sentinel word, where g equals lastGroup
                // and the expression yields 7, so the sentinel is never read as a key.
                int remaining = 8 - (~(g - lastGroup) >>> 31);
                for (int i = 0; i < remaining; i++) {
                    if ((0xFFL & word) < 128L) {
                        int key = keys[(g << 3) + i];
                        if (!otherSet.contains(key)) return false;
                    }
                    word >>= 8;
                }
                if (remaining != 8) break;
            }
            if (g == lastGroup) break;
        }
        return true;
    }

    /**
     * Uses the same probe as contains, and a found key is erased through eraseSlot before
     * returning true.
     */
    public final boolean remove(int key) {
        int hash = Integer.hashCode(key) * -862048943;
        int mixed = hash ^ (hash << 16);
        int h2 = mixed & 0x7F;
        int h1 = mixed >>> 7;
        int mask = this.bucketMask;
        int pos = h1 & mask;
        int step = 0;

        while (true) {
            long[] ctrl = this.control;
            int word = pos >> 3;
            int bit = (pos & 7) << 3;
            long lo = ctrl[word] >>> bit;
            long hi = (ctrl[word + 1] << (64 - bit)) & (-(long)bit >> 63);
            long group = lo | hi;

            long h2Block = ((long)h2) * 72340172838076673L;
            long matchSet = group ^ h2Block;
            long positions = matchSet - 72340172838076673L & ~matchSet & -9187201950435737472L;

            while (true) {
                int foundIndex;
                if (positions != 0L) {
                    int offset = (int)(Long.numberOfTrailingZeros(positions) >> 3);
                    foundIndex = (pos + offset) & mask;
                    if (slots[foundIndex] != key) {
                        positions &= positions - 1L;
                        continue;
                    }
                } else {
                    if ((group & (~(group << 6)) & -9187201950435737472L) == 0L) {
                        step += 8;
                        pos = (pos + step) & mask;
                        break;
                    }
                    foundIndex = -1;
                }

                boolean found = foundIndex >= 0;
                if (found) {
                    eraseSlot(foundIndex);
                }
                return found;
            }
        }
    }

    /**
     * A sum of key hashes, which does not depend on slot order, so equal sets give equal hashes.
     */
    @Override
    public final int hashCode() {
        int[] keys = this.slots;
        long[] ctrl = this.control;
        int lastGroup = ctrl.length - 2;
        if (lastGroup < 0) return 0;

        int total = 0;
        for (int g = 0; ; g++) {
            long word = ctrl[g];
            long empties = word & (~(word << 7)) & -9187201950435737472L;
            if (empties != -9187201950435737472L) {
                int remaining = 8 - (~(g - lastGroup) >>> 31);
                for (int i = 0; i < remaining; i++) {
                    if ((0xFFL & word) < 128L) {
                        int key = keys[(g << 3) + i];
                        total = Integer.hashCode(key) + total;
                    }
                    word >>= 8;
                }
                if (remaining != 8) break;
            }
            if (g == lastGroup) break;
        }
        return total;
    }

    /**
     * Lists keys in slot order, in the form [a, b, c].
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence)"[");
        int[] keys = this.slots;
        long[] ctrl = this.control;
        int lastGroup = ctrl.length - 2;

        int count = 0;
        if (lastGroup >= 0) {
            for (int g = 0; ; g++) {
                long word = ctrl[g];
                long empties = word & (~(word << 7)) & -9187201950435737472L;
                if (empties != -9187201950435737472L) {
                    int remaining = 8 - (~(g - lastGroup) >>> 31);
                    for (int i = 0; i < remaining; i++) {
                        if ((0xFFL & word) < 128L) {
                            int key = keys[(g << 3) + i];
                            if (count == -1) {
                                sb.append((CharSequence)"...");
                                return sb.toString();
                            }
                            if (count != 0) {
                                sb.append((CharSequence)", ");
                            }
                            sb.append(key);
                            count += 1;
                        }
                        word >>= 8;
                    }
                    if (remaining != 8) break;
                }
                if (g == lastGroup) break;
            }
        }
        sb.append((CharSequence)"]");
        return sb.toString();
    }
}
