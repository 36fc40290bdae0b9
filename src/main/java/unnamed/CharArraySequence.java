/*
 * Exposes a char array as a CharSequence whose length is the mutable end field, which starts at
 * the full array length; the string views are clipped at end.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public final char[] chars;
    public int end;

    public CharArraySequence(char[] cArr) {
        this.chars = cArr;
        int length = cArr.length;
        this.end = length;
    }

    @Override
    public final char charAt(int i) {
        // Reads the array directly, with no check against end.
        return this.chars[i];
    }

    @Override
    public final int length() {
        return this.end;
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        int length = this.end;
        // An end past the current length is clamped, e.g. subSequence(2, 10) with end 5 builds the
        // string from index 2 up to 5.
        return StringUtils2.toStringRange(this.chars, i, Math.min(i2, length));
    }

    @Override
    public final String toString() {
        int length = this.end;
        return StringUtils2.toStringRange(this.chars, 0, Math.min(length, length));
    }
}
