/*
 * Wraps a string so that equality and hashing ignore letter case, which lets it act as a
 * case-insensitive map or set key.
 */
package unnamed;

public final class CaseInsensitiveKey {
    public final String text;

    public CaseInsensitiveKey(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CaseInsensitiveKey) {
            return ((CaseInsensitiveKey) other).text.equalsIgnoreCase(this.text);
        }
        return false;
    }

    /**
     * Each code point is folded through upper case and then lower case, so strings equal under
     * equalsIgnoreCase hash alike. For example, "A" and "a" both hash to 0*31+97 = 97.
     */
    @Override
    public final int hashCode() {
        return this.text.codePoints()
                .map(cp -> Character.toLowerCase(Character.toUpperCase(cp)))
                .reduce(0, (h, cp) -> 31 * h + cp);
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
