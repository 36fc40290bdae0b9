/*
 * A growable list of primitive doubles, backed by an array plus a separate size, so capacity can
 * exceed the element count. Mutating methods call ensureMutable from the base list first. add,
 * remove, addAll and removeRange bump modCount. Equality and hashing use the raw bit pattern of
 * each value, while indexOf uses numeric ==.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends AbstractProtoList implements ProtoList, RandomAccess, ProtoCollection {
    /**
     * A shared zero-length instance, created with isMutable false.
     */
    public static final DoubleArrayList EMPTY = new DoubleArrayList(new double[0], 0, false);
    /**
     * Only the first size slots are list content; later slots may hold stale values.
     */
    public double[] elements;
    public int size;

    public DoubleArrayList(double[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        double doubleValue = (Double) element;
        ensureMutable();
        // index equal to size is accepted and appends at the end.
        if (index < 0 || index > this.size) {
            StringBuilder builder = MessageBuilders.indexMessage(index, "Index:", ", Size:");
            TransportQueryHelper.throwIndexOutOfBounds(this.size, builder);
            return;
        }
        int i4 = this.size;
        double[] dArr = this.elements;
        if (i4 < dArr.length) {
            // When there is spare capacity, the tail from index onward shifts right by one in
            // place to open the slot.
            System.arraycopy(dArr, index, dArr, index + 1, i4 - index);
        } else {
            // When the array is full, a larger array from scaleAndOffset is filled in two copies
            // that leave a one-slot gap at index.
            double[] dArr2 = new double[StringFormatter.scaleAndOffset(i4, 3, 2, 1)];
            System.arraycopy(dArr, 0, dArr2, 0, index);
            System.arraycopy(this.elements, index, dArr2, index + 1, this.size - index);
            this.elements = dArr2;
        }
        this.elements[index] = doubleValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = Charsets.DEFAULT;
        collection.getClass();
        // Collections of other types are handed to the base class addAll.
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) collection;
        int i2 = doubleArrayList.size;
        // Adding an empty DoubleArrayList returns false and leaves modCount untouched.
        if (i2 == 0) {
            return false;
        }
        int i3 = this.size;
        // This guards against int overflow of the new size. For example, size Integer.MAX_VALUE -
        // 1 plus 2 elements throws OutOfMemoryError.
        if (Integer.MAX_VALUE - i3 < i2) {
            throw new OutOfMemoryError();
        }
        int i4 = i3 + i2;
        double[] dArr = this.elements;
        if (i4 > dArr.length) {
            // Growth here is to exactly the needed length, with no extra slack.
            this.elements = Arrays.copyOf(dArr, i4);
        }
        System.arraycopy(doubleArrayList.elements, 0, this.elements, this.size, doubleArrayList.size);
        this.size = i4;
        this.modCount++;
        return true;
    }

    @Override
    public final MutableProtoList copyWithCapacity(int capacity) {
        // Capacity must be at least size. Arrays.copyOf zero-fills the extra slots, and a smaller
        // capacity reaches throwIllegalArgument.
        if (capacity >= this.size) {
            return new DoubleArrayList(Arrays.copyOf(this.elements, capacity), this.size, true);
        }
        TransportQueryHelper.throwIllegalArgument();
        return null;
    }

    @Override
    public final boolean contains(Object collection) {
        return indexOf(collection) != -1;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DoubleArrayList)) {
            return super.equals(object);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) object;
        if (this.size != doubleArrayList.size) {
            return false;
        }
        double[] other = doubleArrayList.elements;
        for (int i3 = 0; i3 < this.size; i3++) {
            // Comparing bit patterns makes NaN equal NaN and 0.0 differ from -0.0, which matches
            // hashCode.
            if (Double.doubleToLongBits(this.elements[i3]) != Double.doubleToLongBits(other[i3])) {
                return false;
            }
        }
        return true;
    }

    public final void addDouble(double d4) {
        ensureMutable();
        int i2 = this.size;
        double[] dArr = this.elements;
        if (i2 == dArr.length) {
            double[] dArr2 = new double[StringFormatter.scaleAndOffset(i2, 3, 2, 1)];
            System.arraycopy(dArr, 0, dArr2, 0, i2);
            this.elements = dArr2;
        }
        this.elements[this.size++] = d4;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            StringBuilder builder = MessageBuilders.indexMessage(i, "Index:", ", Size:");
            TransportQueryHelper.throwIndexOutOfBounds(this.size, builder);
        }
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Hashes the bit pattern of each value with multiplier 31, so equal lists by the
            // equals rule hash alike.
            result = (result * 31) + Charsets.hashLong(Double.doubleToLongBits(this.elements[i2]));
        }
        return result;
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof Double)) {
            return -1;
        }
        double doubleValue = (Double) object;
        int size = this.size;
        for (int i2 = 0; i2 < size; i2++) {
            // Numeric == means NaN is never found and 0.0 matches -0.0, unlike equals.
            if (this.elements[i2] == doubleValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        double[] dArr = this.elements;
        double removed = dArr[index];
        int i2 = this.size;
        // No shift is needed when the last element is removed.
        if (index < i2 - 1) {
            System.arraycopy(dArr, index + 1, dArr, index, (i2 - index) - 1);
        }
        this.size--;
        this.modCount++;
        return Double.valueOf(removed);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            Logger8.fail("toIndex < fromIndex");
            return;
        }
        double[] dArr = this.elements;
        // Moves the tail starting at toIndex down to fromIndex, then shrinks size by the removed
        // count. Equal indexes remove nothing.
        System.arraycopy(dArr, toIndex, dArr, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        double d4 = (Double) element;
        ensureMutable();
        checkIndex(index);
        double[] dArr = this.elements;
        // The previous value is returned, and modCount is left unchanged.
        double d5 = dArr[index];
        dArr[index] = d4;
        return Double.valueOf(d5);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object object) {
        // Unboxing means a null element throws NullPointerException.
        addDouble(((Double) object).doubleValue());
        return true;
    }
}
