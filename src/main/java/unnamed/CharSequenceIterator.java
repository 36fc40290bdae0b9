/*
 * Adapts a CharSequence to java.text.CharacterIterator over indexes 0 to endIndex. The caller
 * supplies endIndex, and it is not checked against the sequence length. Every navigation method
 * shares one mutable index that starts at 0, and reaching endIndex yields DONE (65535).
 */
package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    public final int endIndex;

    public final CharSequence text;

    public int index;

    public CharSequenceIterator(int endIndex, CharSequence text) {
        this.text = text;
        this.endIndex = endIndex;
        this.index = 0;
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public final char current() {
        int i = this.index;
        // At endIndex the iterator returns DONE rather than reading the text.
        return i == this.endIndex ? 65535 : this.text.charAt(i);
    }

    @Override
    public final char first() {
        this.index = 0;
        return current();
    }

    @Override
    public final int getBeginIndex() {
        return 0;
    }

    @Override
    public final int getEndIndex() {
        return this.endIndex;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final char last() {
        int i = this.endIndex;
        // An empty range (endIndex 0) sets index to 0 and returns DONE; otherwise index moves to
        // the last char, endIndex - 1.
        if (i != 0) {
            i--;
            this.index = i;
            return this.text.charAt(i);
        }
        this.index = i;
        return (char) 65535;
    }

    @Override
    public final char next() {
        int i = this.index + 1;
        this.index = i;
        int endIndex = this.endIndex;
        // Stepping past the end clamps index to endIndex, so repeated next calls keep returning
        // DONE.
        if (i >= endIndex) {
            this.index = endIndex;
            return (char) 65535;
        }
        return this.text.charAt(i);
    }

    @Override
    public final char previous() {
        int i = this.index;
        if (i <= 0) {
            return (char) 65535;
        }
        int i2 = i - 1;
        this.index = i2;
        return this.text.charAt(i2);
    }

    @Override
    public final char setIndex(int position) {
        // endIndex itself is a valid position that yields DONE; other out-of-range values go to
        // Logger8.fail, and if that returns, 0 comes back with index unchanged.
        if (position <= this.endIndex && position >= 0) {
            this.index = position;
            return current();
        }
        Logger8.fail("invalid position");
        return (char) 0;
    }
}
