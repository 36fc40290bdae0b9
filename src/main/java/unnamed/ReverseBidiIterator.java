/*
 * Walks text backwards one code point at a time, returning the Unicode directionality of each.
 */
package unnamed;

public final class ReverseBidiIterator {
    // Cached directionality for chars below U+0700.
    public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];
    static {
        for (int i = 0; i < 1792; i++) {
            DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
        }
    }
    public char current;
    public int index;
    public final int length;
    public final CharSequence text;

    public ReverseBidiIterator(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Requires index above 0, and callers must set it themselves because it starts at 0. A valid
     * surrogate pair is stepped over whole, so index 2 after an emoji pair ends at 0; a lone low
     * surrogate moves back by one.
     */
    public final byte previousDirectionality() {
        this.current = this.text.charAt(this.index - 1);
        if (Character.isLowSurrogate(this.current)) {
            int codePoint = Character.codePointBefore(this.text, this.index);
            this.index -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        this.index--;
        char c = this.current;
        // Below U+0700 the cached table gives the same answer as a direct lookup.
        if (c < 1792) {
            return DIRECTIONALITY_TABLE[c];
        }
        return Character.getDirectionality(c);
    }
}
