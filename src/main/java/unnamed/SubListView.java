/*
 * Presents a window of length elements, starting at offset, over a parent immutable list without
 * copying. Index checks use the window's length, then each index is shifted by offset before the
 * parent handles it. Array bounds are reported relative to the parent's own backing array.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubListView extends ImmutableList {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList parent;

    /**
     * i is the offset and i2 the length; both must fit inside the parent, as nothing here checks
     * them.
     */
    public SubListView(ImmutableList parent, int i, int i2) {
        this.parent = parent;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        ColorUtils3.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList immutableList = this.parent;
        int offset = this.offset;
        // For example, with offset 2, subList(1, 3) becomes parent.subList(3, 5).
        return immutableList.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object[] backingArray() {
        return this.parent.backingArray();
    }

    @Override
    public final Object get(int index) {
        ColorUtils3.checkElementIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final int arrayEnd() {
        // Offsets add up through nesting: a parent starting at 4, with offset 2 and length 3,
        // gives start 6 and end 9.
        return this.parent.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.parent.arrayStart() + this.offset;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
