/*
 * Immutable value describing a marker's outer size, icon size, custom-font text size, icon offset
 * and pin elevation. It provides field-by-field equality, hashing and a readable string form.
 */
package unnamed;

public final class MarkerIconSizeSpec {
    public final int width;
    public final int height;
    public final int iconWidth;
    public final int iconHeight;
    public final int customFontIconTextSize;
    public final float iconOffset;
    public final float pinElevation;

    /**
     * Defaults are a 42 by 42 outer size, a 32 by 32 icon, text size 15, offset 15.0 and elevation
     * 0.0.
     */
    public MarkerIconSizeSpec() {
        this(42, 42, 32, 32, 15, 15.0f, 0.0f);
    }

    /**
     * Floats are compared with Float.compare, so two NaN values count as equal and 0.0 differs
     * from -0.0, unlike ==. This keeps equals consistent with the Float.hashCode values used in
     * hashCode.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MarkerIconSizeSpec) {
                MarkerIconSizeSpec markerIconSizeSpec = (MarkerIconSizeSpec) obj;
                if (this.width == markerIconSizeSpec.width && this.height == markerIconSizeSpec.height && this.iconWidth == markerIconSizeSpec.iconWidth && this.iconHeight == markerIconSizeSpec.iconHeight && this.customFontIconTextSize == markerIconSizeSpec.customFontIconTextSize && Float.compare(this.iconOffset, markerIconSizeSpec.iconOffset) == 0 && Float.compare(this.pinElevation, markerIconSizeSpec.pinElevation) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Starts from the width's hash times 31 and folds in height, iconWidth, iconHeight and
     * customFontIconTextSize through ListUtil.hashStep. It then mixes in iconOffset with
     * ViewAndMathUtils.hashMixFloat and adds pinElevation's hash last, so every field that equals
     * compares takes part.
     */
    public int hashCode() {
        return Float.hashCode(this.pinElevation) + ViewAndMathUtils.hashMixFloat(ListUtil.hashStep(this.customFontIconTextSize, ListUtil.hashStep(this.iconHeight, ListUtil.hashStep(this.iconWidth, ListUtil.hashStep(this.height, Integer.hashCode(this.width) * 31, 31), 31), 31), 31), this.iconOffset, 31);
    }

    public String toString() {
        // The helpers receive each label string together with its value, so the text lists all
        // seven fields in declaration order inside MarkerIconSizeSpec(...).
        StringBuilder sb = ErrorMessages.buildIntPairString(this.width, this.height, "MarkerIconSizeSpec(width=", ", height=", ", iconWidth=");
        StringFormatter.appendFour(this.iconWidth, this.iconHeight, ", iconHeight=", ", customFontIconTextSize=", sb);
        sb.append(this.customFontIconTextSize);
        sb.append(", iconOffset=");
        sb.append(this.iconOffset);
        sb.append(", pinElevation=");
        return ErrorMessages.appendFloatAndString(this.pinElevation, ")", sb);
    }

    public MarkerIconSizeSpec(int width, int height, int iconWidth, int iconHeight, int customFontIconTextSize, float iconOffset, float pinElevation) {
        this.width = width;
        this.height = height;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.customFontIconTextSize = customFontIconTextSize;
        this.iconOffset = iconOffset;
        this.pinElevation = pinElevation;
    }
}
