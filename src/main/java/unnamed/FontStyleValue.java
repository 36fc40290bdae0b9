/*
 * Wraps an int style code. Equality and hashing depend only on that code.
 */
package unnamed;

public final class FontStyleValue {
    public FontStyleValue(int style) {
        this.style = style;
    }

    public final int style;

    public static String toStyleName(int value) {
        // 0 gives Normal, 1 gives Italic, and every other value, negative ones included, gives
        // Invalid.
        if (value == 0) return "Normal";
        else if (value == 1) return "Italic";
        else return "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FontStyleValue)) return false;
        final FontStyleValue another = (FontStyleValue) obj;
        return this.style == another.style;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(style);
    }

    @Override
    public final String toString() {
        return toStyleName(this.style);
    }
}
