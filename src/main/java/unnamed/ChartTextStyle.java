/*
 * Immutable value type that holds four optional text-style properties (color, size, weight,
 * value), built from a presence bitmask that decides for each argument whether it is kept or
 * replaced with null. equals, hashCode and toString all cover the same four fields in the same
 * order. Two instances built with the same presence bits and arguments therefore compare equal and
 * hash alike.
 */
package unnamed;

@SerializedAnnotation
public final class ChartTextStyle {
    public static final ChartTextStyleCompanion Companion = new ChartTextStyleCompanion();
    public final String color;
    public final ChartTextSize size;
    public final String weight;
    public final String value;

    /**
     * Bit 1 keeps color, bit 2 size, bit 4 weight and bit 8 value; a clear bit stores null
     * whatever argument was passed. For example, seen = 5 (binary 101) keeps color and weight and
     * nulls size and value.
     */
    public ChartTextStyle(int seen, String color, ChartTextSize size, String weight, String value) {
        if ((seen & 1) == 0) {
            this.color = null;
        } else {
            this.color = color;
        }

        if ((seen & 2) == 0) {
            this.size = null;
        } else {
            this.size = size;
        }

        if ((seen & 4) == 0) {
            this.weight = null;
        } else {
            this.weight = weight;
        }

        if ((seen & 8) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof ChartTextStyle) {
                ChartTextStyle style = (ChartTextStyle)other;
                // Fields are compared in declaration order, and the first mismatch returns false
                // without checking the rest.
                if (!MediaUtils2.areEqual(this.color, style.color)) {
                    return false;
                }

                if (!MediaUtils2.areEqual(this.size, style.size)) {
                    return false;
                }

                if (!MediaUtils2.areEqual(this.weight, style.weight)) {
                    return false;
                }

                if (!MediaUtils2.areEqual(this.value, style.value)) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        String text = this.color;
        // valueHash starts at 0, so a null value adds nothing and needs no else branch.
        int valueHash = 0;
        int colorHash;
        if (text == null) {
            colorHash = 0;
        } else {
            colorHash = text.hashCode();
        }

        ChartTextSize textSize = this.size;
        int sizeHash;
        if (textSize == null) {
            sizeHash = 0;
        } else {
            sizeHash = textSize.hashCode();
        }

        text = this.weight;
        int weightHash;
        if (text == null) {
            weightHash = 0;
        } else {
            weightHash = text.hashCode();
        }

        text = this.value;
        if (text != null) {
            valueHash = text.hashCode();
        }

        // Folds the four hashes with multiplier 31 in field order, with null fields counting as 0.
        // If all four are null the result is 0; if only value is set the result is
        // value.hashCode().
        return ((colorHash * 31 + sizeHash) * 31 + weightHash) * 31 + valueHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ChartTextStyle(color=");
        builder.append(this.color);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", weight=");
        // The builder and the remaining pieces go to ListUtil.buildString to finish the text.
        return ListUtil.buildString(builder, this.weight, ", value=", this.value, ")");
    }
}
