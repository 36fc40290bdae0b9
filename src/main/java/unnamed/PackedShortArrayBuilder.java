/*
 * Growable short buffer. setCount ensures capacity, getCount reports size, and peek wraps a copy
 * trimmed to size in a PackedShortArray.
 */
package unnamed;

import java.util.Arrays;

public final class PackedShortArrayBuilder extends IntCounter {
    public short[] data;
    public int size;

    @Override
    public final Object peek() {
        return new PackedShortArray(Arrays.copyOf(data, size));
    }

    /**
     * Grows capacity only and leaves size unchanged. The new length is the larger of newSize and
     * twice the old length: length 4 with request 5 gives 8, and request 10 gives 10.
     */
    @Override
    public final void setCount(int newSize) {
        short[] oldData = data;
        if (oldData.length < newSize) {
            int newArrayCapacity = oldData.length * 2;
            if (newSize < newArrayCapacity) {
                newSize = newArrayCapacity;
            }
            data = Arrays.copyOf(oldData, newSize);
        }
    }

    @Override
    public final int getCount() {
        return size;
    }
}
