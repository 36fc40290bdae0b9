/*
 * Static helpers for a slot table stored as a flat int array of five ints per group, and for a
 * list of entries sorted by location. They cover searching that list, reading and writing packed
 * group fields, and raising composition errors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class SlotTableSupport {

    public static final int findInsertIndex(ArrayList arrangement, int index, int capacity) {
        // Returns the index of the match, or else the insertion point; a search result of -3
        // becomes 2.
        int found = binarySearchKey(arrangement, index, capacity);
        return found >= 0 ? found : -(found + 1);
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static final void setNodeField(int[] groups, int address, int dataAnchor) {
        int slot = address * 5 + 1;
        // The top six bits of the group's second int are kept and the anchor is ORed into the
        // rest, so the anchor must fit in the low 26 bits.
        groups[slot] = dataAnchor | groups[slot] & 0xfc000000;
    }

    public static final int getNodeSize(int address, int[] groups) {
        int base = groups[address * 5 + 4];
        // The base count from the fifth int is increased by the set bits at and above bit 28 of
        // the second int. For example, 0x30000000 shifts to 3, which has 2 set bits, so a base of
        // 5 gives 7.
        return Integer.bitCount(groups[address * 5 + 1] >> 28) + base;
    }

    public static final SlotComposition requireComposition(SlotComposition composition) {
        SlotComposition nullable = composition instanceof SlotComposition ? (SlotComposition) composition : null;
        if (nullable != null) {
            return nullable;
        } else {
            // A null composition is logged and then reported through composeRuntimeError.
            Logger4.error("Inconsistent composition");
            ComposeErrors.composeRuntimeError();
            return null;
        }
    }

    /**
     * Binary search by location; negative locations are offset by the capacity.
     * Returns the index when found, otherwise -(insertion point + 1).
     */
    public static final int binarySearchKey(ArrayList arrangement, int before, int capacity) {
        int rangeEnd = arrangement.size() - 1;

        int rangeStart = 0;
        while (rangeStart <= rangeEnd) {
            // The unsigned shift keeps the midpoint correct even if the sum overflows.
            int mid = (rangeStart + rangeEnd) >>> 1;
            int key = ((SlotEntry)arrangement.get(mid)).location;
            // With capacity 10, a location of -2 is compared as 8. The list must be sorted by
            // these adjusted locations.
            if (key < 0) key += capacity;

            int cmp = MediaUtils2.compareInts(key, before);
            if (cmp < 0) {
                rangeStart = mid + 1;
            } else if (cmp > 0) {
                rangeEnd = mid - 1;
            } else {
                return mid;
            }
        }

        // If nothing matches, the result is below zero. For example, when rangeStart stops at 2,
        // the method returns -3.
        return -(rangeStart + 1);
    }
}
