package unnamed;

import java.util.Arrays;

/**
 * Growable double store; size counts used slots and values may be longer.
 */
public final class DoubleArrayBuffer extends IntCounter {
    public double[] values;
    public int size = 0;

    @Override // unnamed.IntCounter
    public final Object peek() {
        // Returns a copy trimmed to size, so callers never see unused capacity.
        return Arrays.copyOf(this.values, this.size);
    }

    // Grows the backing array so that it holds at least the given number of values
    @Override // unnamed.IntCounter
    public final void setCount(int required) {
        double[] current = this.values;
        // Grows at least by doubling: length 4 asked for 5 becomes 8, asked for 20 becomes 20.
        if (current.length < required) {
            int length = current.length * 2;
            if (required < length) {
                required = length;
            }
            this.values = Arrays.copyOf(current, required);
        }
    }

    @Override // unnamed.IntCounter
    public final int getCount() {
        return this.size;
    }
}
