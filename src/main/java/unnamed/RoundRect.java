/*
 * Immutable value for a rectangle given by its four edges and four corner radii, each radius
 * packed into a long. It offers width and height, value equality, a hash, and a text form that
 * picks the shortest description the radii allow.
 */
package unnamed;

public final class RoundRect {

    static {
        RoundRectFactory.create(0.0f, 0.0f, 0.0f, 0.0f, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
    }

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    // Corner radii are packed with x in the high 32 bits and y in the low 32 bits.
    public final long topLeftCornerRadius;
    public final long topRightCornerRadius;
    public final long bottomRightCornerRadius;
    public final long bottomLeftCornerRadius;

    public RoundRect(final float left, final float top, final float right, final float bottom, final long topLeftCornerRadius, final long topRightCornerRadius, final long bottomRightCornerRadius, final long bottomLeftCornerRadius) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftCornerRadius = topLeftCornerRadius;
        this.topRightCornerRadius = topRightCornerRadius;
        this.bottomRightCornerRadius = bottomRightCornerRadius;
        this.bottomLeftCornerRadius = bottomLeftCornerRadius;
    }

    public final float getHeight() {
        // No edge ordering is enforced, so a bottom above the top gives a negative height; the
        // same holds for width.
        return this.bottom - this.top;
    }

    public final float getWidth() {
        return this.right - this.left;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoundRect)) {
            return false;
        }
        final RoundRect roundRect = (RoundRect)o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps the edge checks consistent with the Float.hashCode values used in hashCode.
        return Float.compare(this.left, roundRect.left) == 0 && Float.compare(this.top, roundRect.top) == 0 && Float.compare(this.right, roundRect.right) == 0 && Float.compare(this.bottom, roundRect.bottom) == 0 && CharSetter.isEqual(this.topLeftCornerRadius, roundRect.topLeftCornerRadius) && CharSetter.isEqual(this.topRightCornerRadius, roundRect.topRightCornerRadius) && CharSetter.isEqual(this.bottomRightCornerRadius, roundRect.bottomRightCornerRadius) && CharSetter.isEqual(this.bottomLeftCornerRadius, roundRect.bottomLeftCornerRadius);
    }

    @Override
    public final int hashCode() {
        // Starting from left, each field is folded in with a multiplier of 31 in declaration
        // order; the last radius is added without further mixing.
        return Long.hashCode(this.bottomLeftCornerRadius) + ToastUtil.hashLong(ToastUtil.hashLong(ToastUtil.hashLong(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(Float.hashCode(this.left) * 31, this.top, 31), this.right, 31), this.bottom, 31), 31, this.topLeftCornerRadius), 31, this.topRightCornerRadius), 31, this.bottomRightCornerRadius);
    }

    @Override
    public final String toString() {
        // The four edges are joined with commas into the rect text shared by all three output
        // forms.
        final String leftText = DurationFactory.formatFloat(this.left);
        final String topText = DurationFactory.formatFloat(this.top);
        final String rightText = DurationFactory.formatFloat(this.right);
        final String bottomText = DurationFactory.formatFloat(this.bottom);
        final String rectText = ViewAndMathUtils.appendTwoStrings(StringFormatter.concatToBuilder(leftText, ", ", topText, ", ", rightText), ", ", bottomText);
        final long topLeft = this.topLeftCornerRadius;
        final long topRight = this.topRightCornerRadius;
        final long bottomRight = this.bottomRightCornerRadius;
        final long bottomLeft = this.bottomLeftCornerRadius;
        // When all four packed radii are equal, one radius is printed; otherwise each corner is
        // printed.
        if (CharSetter.isEqual(topLeft, topRight) && CharSetter.isEqual(topRight, bottomRight) && CharSetter.isEqual(bottomRight, bottomLeft)) {
            final int xBits = (int)(topLeft >> 32);
            final int yBits = (int)(topLeft & 4294967295L);
            // Equal x and y print as radius=, so every corner at (4, 4) prints radius= followed by
            // 4. A NaN component never equals itself under ==, so it falls through to the x= and
            // y= form.
            if (Float.intBitsToFloat(xBits) == Float.intBitsToFloat(yBits)) {
                return StringFormatter.concat("RoundRect(rect=", rectText, ", radius=", DurationFactory.formatFloat(Float.intBitsToFloat(xBits)), ")");
            }
            final String xText = DurationFactory.formatFloat(Float.intBitsToFloat(xBits));
            final String yText = DurationFactory.formatFloat(Float.intBitsToFloat(yBits));
            return ViewAndMathUtils.appendTwoStrings(ObjectUtils.buildStringQuint("RoundRect(rect=", rectText, ", x=", xText, ", y="), yText, ")");
        }
        // Differing corners are printed with CharSetter.toText for each packed value, clockwise
        // from top-left.
        final String topLeftText = CharSetter.toText(topLeft);
        final String topRightText = CharSetter.toText(topRight);
        final String bottomRightText = CharSetter.toText(bottomRight);
        final String bottomLeftText = CharSetter.toText(bottomLeft);
        final StringBuilder buildStringQuint = ObjectUtils.buildStringQuint("RoundRect(rect=", rectText, ", topLeft=", topLeftText, ", topRight=");
        ListUtil.appendFour(buildStringQuint, topRightText, ", bottomRight=", bottomRightText, ", bottomLeft=");
        return ViewAndMathUtils.appendTwoStrings(buildStringQuint, bottomLeftText, ")");
    }
}
