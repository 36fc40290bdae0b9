/*
 * Wraps a float font size as a value type. Equality uses Float.compare, so NaN equals NaN and 0.0
 * differs from -0.0, and Float.hashCode agrees with that comparison.
 */
package unnamed;

@SerializedWith(with = FontSizeAttribute.class)
public final class FontSize {
    public static final FontSizeCompanion Companion = new FontSizeCompanion();
    public final float value;

    public FontSize(float f) {
        this.value = f;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FontSize) && Float.compare(this.value, ((FontSize) obj).value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return TextUtil.concat("FontSize(value=", this.value, ")");
    }
}
