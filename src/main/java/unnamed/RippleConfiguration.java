/*
 * Holds one long color value and compares, hashes and prints it through Color2.
 */
package unnamed;

public final class RippleConfiguration {
    public final long color;

    public RippleConfiguration(long color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object that) {
        boolean result = true;
        if(this != that) {
            result = false;
            var matches = that instanceof RippleConfiguration;
            if(matches) {
                RippleConfiguration other = (RippleConfiguration)that;
                // Equality goes through Color2.valuesEqual rather than a raw long comparison.
                matches = Color2.valuesEqual(this.color, other.color);
                if(matches) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int stable = Color2.stable;
        // The hash is Long.hashCode of the color times 31.
        return Long.hashCode(this.color) * 31;
    }

    @Override
    public final String toString() {
        // rippleAlpha is always printed as null; no such value is held.
        return "RippleConfiguration(color=" + Color2.format(
            this.color) + ", rippleAlpha=null)";
    }
}
