/*
 * Growable short buffer. setCount ensures capacity, getCount reports size, and peek returns a
 * plain copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends IntCounter {
    public short[] data;
    public int size;

    @Override
    public final Object peek() {
        return Arrays.copyOf(this.data, this.size);
    }

    /**
     * Grows capacity only and leaves size unchanged. The new length is the larger of newSize and
     * twice the old length. An empty array doubles to 0, so it grows to exactly newSize.
     */
    @Override
    public final void setCount(int newSize) {
        short[] oldData = this.data;
        if (oldData.length < newSize) {
            int newArrayCapacity = oldData.length * 2;
            if (newSize < newArrayCapacity) {
                newSize = newArrayCapacity;
            }
            this.data = Arrays.copyOf(oldData, newSize);
        }
    }

    @Override
    public final int getCount() {
        return this.size;
    }
}
