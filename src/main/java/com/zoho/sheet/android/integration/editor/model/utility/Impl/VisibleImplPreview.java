/*
 * Tracks a visible flag for each index in a fixed capacity, stored as BitSet blocks of 8 bits
 * where a set bit means visible. Every index starts visible. hide and show clear or set runs of
 * flags, and the next and prev methods scan for the nearest index in a given state. insert and
 * delete shift flags to follow added or removed indexes. The capacity never changes, so shifting
 * drops flags pushed past the end and refills the vacated tail as visible.
 */
package com.zoho.sheet.android.integration.editor.model.utility.Impl;

import com.zoho.sheet.android.integration.editor.model.utility.VisiblePreview;

import java.util.BitSet;

public class VisibleImplPreview implements VisiblePreview {
    /**
     * Index i lives in block i / 8 at bit i % 8. Direct access to an index at or past blocks times
     * 8 throws ArrayIndexOutOfBoundsException.
     */
    BitSet[] visibilityBitSet;
    int bitSetSize = 8;
    public VisibleImplPreview(int size) {
        // The capacity is size rounded up to a multiple of 8. For example, size 20 gives 3
        // blocks covering indices 0 to 23.
        visibilityBitSet = new BitSet[(size + bitSetSize - 1) / bitSetSize];
        initialize();
    }

    void initialize() {
        for (int i = 0; i < visibilityBitSet.length; i++) {
            visibilityBitSet[i] = new BitSet();
            // Sets bits 0..7, so each position is visible before any hide.
            visibilityBitSet[i].set(0, bitSetSize);
        }
    }

    @Override
    public boolean isVisible(int index) {
        return visibilityBitSet[index / bitSetSize].get(index % bitSetSize);
    }

    @Override
    public int nextVisible(int index) {
        // Searches strictly after index: the rest of index's own block from its offset, then each
        // later block from bit 0. With 8..15 hidden and 16 visible, nextVisible(7) skips block 1
        // and returns 16. It returns -1 when nothing is found.
        index = index + 1;
        int slot = index / bitSetSize;
        for (int i = slot; i < visibilityBitSet.length; i++) {
            if (i == slot) {
                if ((visibilityBitSet[i].length() > (index % bitSetSize)) && (visibilityBitSet[i].nextSetBit(index % bitSetSize) != -1)) {
                    return ((i * bitSetSize) + visibilityBitSet[i].nextSetBit(index % bitSetSize));
                }
                continue;
            }

            if (visibilityBitSet[i].nextSetBit(0) == -1) {
                continue;
            }
            return ((i * bitSetSize) + visibilityBitSet[i].nextSetBit(0));
        }
        return -1;
    }

    @Override
    public int nextNonVisible(int index) {
        int next = index + 1;
        // Scans up to the full block capacity, which can exceed the size given to the constructor.
        while (next < (visibilityBitSet.length * bitSetSize)) {
            if (!visibilityBitSet[next / bitSetSize].get(next % bitSetSize)) {
                return next;
            }
            next = next + 1;
        }
        return -1;
    }

    @Override
    public int prevVisible(int index) {
        int prev = index - 1;
        while (prev >= 0) {
            if (visibilityBitSet[prev / bitSetSize].get(prev % bitSetSize)) return prev;
            prev = prev - 1;
        }
        return -1;
    }

    @Override
    public void insert(int index, int count) {
        // Shifts flags up by count, walking down from the top so each source at query - count is
        // read before it is overwritten. Flipping only where target and source differ copies the
        // source bit. With capacity 16, insert(3, 2) moves 3..13 to 5..15.
        int query = (visibilityBitSet.length * bitSetSize) - 1;
        while (query >= index + count) {
            if (visibilityBitSet[query / bitSetSize].get(query % bitSetSize) !=
                    visibilityBitSet[(query - count) / bitSetSize].get((query - count) % bitSetSize)) {
                visibilityBitSet[query / bitSetSize].flip(query % bitSetSize);
            }
            query--;
        }
        // The inserted positions come in visible, and index + count must not exceed the capacity.
        int end = index + count;
        while (index < end) {
            visibilityBitSet[index / bitSetSize].set(index % bitSetSize);
            index++;
        }
    }

    @Override
    public void delete(int index, int count) {
        // Copies the flag at index + count down to each position, walking upward. With capacity
        // 16, delete(3, 2) moves 5..15 to 3..13.
        while (index < ((visibilityBitSet.length * bitSetSize) - count)) {
            if (visibilityBitSet[index / bitSetSize].get(index % bitSetSize) !=
                    visibilityBitSet[(index + count) / bitSetSize].get((index + count) % bitSetSize)) {
                visibilityBitSet[index / bitSetSize].flip(index % bitSetSize);
            }
            index = index + 1;
        }
        // Nothing shifts into the last count positions, so they are reset to visible.
        index = (visibilityBitSet.length * bitSetSize) - count;
        while (index < (visibilityBitSet.length * bitSetSize)) {
            visibilityBitSet[index / bitSetSize].set(index % bitSetSize);
            index++;
        }
    }

    /**
     * The run from index to index + count - 1 must lie within the capacity.
     */
    @Override
    public void hide(int index, int count) {
        for (int i = index; i < index + count; i++) {
            visibilityBitSet[i / bitSetSize].clear(i % bitSetSize);
        }
    }

    @Override
    public void show(int index, int count) {
        for (int i = index; i < index + count; i++) {
            visibilityBitSet[i / bitSetSize].set(i % bitSetSize);
        }
    }
}
