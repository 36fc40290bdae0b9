/*
 * Read-only list over the first length slots of an array. The array is held as given and is not
 * copied. EMPTY shares one zero-length array. The internal range [0, length) is exposed so callers
 * can copy in bulk.
 */
package unnamed;

import java.util.Objects;

/**
 * Immutable list backed by a simple array.
 */
public final class ImmutableObjectArrayList extends ImmutableSequence {
    public static final ImmutableObjectArrayList EMPTY = new ImmutableObjectArrayList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    /**
     * The array is stored without copying, so it must not be changed afterwards. Its length may
     * exceed the length argument.
     */
    public ImmutableObjectArrayList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        // Writes length elements starting at dst[offset] and returns the next free index. For
        // example, offset 3 and length 2 fill dst[3] and dst[4] and return 5.
        System.arraycopy(this.elements, 0, dst, offset, length);
        return offset + length;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length, not the array size, so slots past length cannot be
        // reached. A null element fails with a NullPointerException.
        IndexChecks.checkElementIndex(index, this.length);
        return Objects.requireNonNull(this.elements[index]);
    }

    @Override
    public final int internalArrayEnd() {
        return length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return length;
    }

}
