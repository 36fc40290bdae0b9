/*
 * Growable char array with a separate logical length: peek copies the first length chars, and
 * setCount only enlarges the backing array, leaving length unchanged.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayBuffer extends IntCounter {
    public char[] buffer;
    public int length;

    @Override // unnamed.IntCounter
    public final Object peek() {
        return Arrays.copyOf(this.buffer, this.length);
    }

    @Override // unnamed.IntCounter
    public final void setCount(int i) {
        char[] cArr = this.buffer;
        if (cArr.length < i) {
            // The new capacity is double the old one, or i if that is larger: capacity 10 asked
            // for 15 becomes 20, and asked for 25 becomes 25.
            int length = cArr.length * 2;
            if (i >= length) {
                length = i;
            }
            cArr = Arrays.copyOf(cArr, length);
        }
        this.buffer = cArr;
    }

    @Override // unnamed.IntCounter
    public final int getCount() {
        return this.length;
    }
}
