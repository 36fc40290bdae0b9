/*
 * Converts font sizes between two paired lookup tables by interpolating through
 * CreatorAppHelper.interpolateValue. forward and inverse pass the two tables to it in opposite
 * orders. Converters compare, hash and print by array contents, so two converters built from equal
 * tables are equal.
 */
package unnamed;

import java.util.Arrays;

public final class FontScaleConverter implements FloatCurve {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    /**
     * Both tables must have the same nonzero length. For example, lengths 3 and 3 pass, while 3
     * and 4, or 0 and 0, throw. The arrays are stored as given, not copied.
     */
    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            Logger8.throwError("Array lengths must match and be nonzero");
            throw null;
        }
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override
    public final float forward(float value) {
        return CreatorAppHelper.interpolateValue(value, this.toDpValues, this.fromSpValues);
    }

    @Override
    public final float inverse(float value) {
        return CreatorAppHelper.interpolateValue(value, this.fromSpValues, this.toDpValues);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter fontScaleConverter = (FontScaleConverter) other;
        return Arrays.equals(this.fromSpValues, fontScaleConverter.fromSpValues) && Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues);
    }

    @Override
    public final int hashCode() {
        // Combines the two content hashes as 31 * hash(from) + hash(to), which is consistent with
        // equals.
        return Arrays.hashCode(this.toDpValues) + (Arrays.hashCode(this.fromSpValues) * 31);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.fromSpValues);
        arrays.getClass();
        String arrays2 = Arrays.toString(this.toDpValues);
        arrays2.getClass();
        return "FontScaleConverter{fromSpValues=" + arrays + ", toDpValues=" + arrays2 + "}";
    }
}
