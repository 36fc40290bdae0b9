/*
 * Represents an inclusive range of chars with a fixed step of 1, where first greater than last
 * means empty; equality and hashing treat every empty range as the same value.
 */
package unnamed;

import java.util.Iterator;

public final class CharRange implements Iterable, KotlinCollection {
    public final char first;
    public final char last;
    public final int step = 1;

    static {
        new CharRange((char) 1, (char) 0);
    }

    public CharRange(char c, char c2) {
        this.first = c;
        this.last = (char) FlowConvert.computeLast(c, c2, 1);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof CharRange) {
            // Two empty ranges are equal whatever their bounds, for example (1, 0) equals ('z',
            // 'a').
            return (isEmpty() && ((CharRange) obj).isEmpty()) || (this.first == ((CharRange) obj).first && this.last == ((CharRange) obj).last);
        }
        return false;
    }

    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For 'a'..'c' this gives 97 * 31 + 99 = 3106; empty ranges all hash to -1 to stay
        // consistent with equals.
        return (this.first * 31) + this.last;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }

    public final String toString() {
        return this.first + ".." + this.last;
    }
}
