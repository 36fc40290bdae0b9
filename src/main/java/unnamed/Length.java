/*
 * A number paired with a LengthUnit, converted to a float pixel value. floatValue with a
 * TextStyles reads the text size and box from the style's TextPaintHolder for relative units.
 * floatValue without arguments converts only the units that need no context. floatValueX,
 * floatValueY and the two-argument floatValue resolve percentages against a width, a height, a
 * diagonal or a reference the caller gives.
 */
package unnamed;

public final class Length implements Cloneable {
    public final float value;
    public final LengthUnit unit;

    public Length(float value, LengthUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public Length(float value) {
        this.value = value;
        this.unit = LengthUnit.px;
    }

    /**
     * Chooses the conversion by unit ordinal. Ordinals 3 to 7 multiply by 96 and divide by 1,
     * 2.54, 25.4, 72 and 6, so 2.54 at ordinal 4 gives 96. Ordinals not listed, including 0,
     * return value unchanged.
     */
    public final float floatValue(TextStyles style) {
        switch (this.unit.ordinal()) {
            case 1:
                // Ordinal 1 multiplies by the paint's text size, so size 16 and value 1.5 give 24.
                // Ordinal 2 uses half the size and gives 12.
                return ((TextPaintHolder) style.state).paint.getTextSize() * this.value;
            case 2:
                return ((TextPaintHolder) style.state).paint.getTextSize() / 2.0f * this.value;
            case 3:
                style.getClass();
                return this.value * 96.0f;
            case 4:
                style.getClass();
                return (this.value * 96.0f) / 2.54f;
            case 5:
                style.getClass();
                return (this.value * 96.0f) / 25.4f;
            case 6:
                style.getClass();
                return (this.value * 96.0f) / 72.0f;
            case 7:
                style.getClass();
                return (this.value * 96.0f) / 6.0f;
            case 8:
                TextPaintHolder textPaintHolder = (TextPaintHolder) style.state;
                // viewPort is preferred over viewBox. With neither, the raw value comes back;
                // otherwise it is a hundredth of the box width, so 25 on a 400-wide box gives 100.
                Box box = (textPaintHolder.viewPort != null) ? textPaintHolder.viewPort : textPaintHolder.viewBox;
                if (box == null) {
                    return this.value;
                }
                return (this.value * box.width) / 100.0f;
            default:
                return this.value;
        }
    }

    /**
     * With no style there is no text size or box, so ordinals 1, 2 and 8 fall to the default and
     * return value unchanged.
     */
    public final float floatValue() {
        switch (this.unit.ordinal()) {
            case 3:
                return this.value * 96.0f;
            case 4:
                return (this.value * 96.0f) / 2.54f;
            case 5:
                return (this.value * 96.0f) / 25.4f;
            case 6:
                return (this.value * 96.0f) / 72.0f;
            case 7:
                return (this.value * 96.0f) / 6.0f;
            default:
                return this.value;
        }
    }

    public final float floatValueX(TextStyles style) {
        if (this.unit != LengthUnit.percent)
            return floatValue(style);
        TextPaintHolder textPaintHolder = (TextPaintHolder) style.state;
        Box box = (textPaintHolder.viewPort != null) ? textPaintHolder.viewPort : textPaintHolder.viewBox;
        if (box == null) {
            return this.value;
        }
        float f = box.width;
        float f2 = box.height;
        // Percentages relative to the normalised diagonal when width and height differ
        if (f != f2) {
            // Width 300 and height 400 give a diagonal of 500, divided by about 1.414 to near
            // 353.6, so a value of 10 yields about 35.4. A square box uses its width directly.
            f = (float) (Math.sqrt(f * f + f2 * f2) / 1.414213562373095d);
        }
        return (this.value * f) / 100.0f;
    }

    public final float floatValueY(TextStyles style) {
        if (this.unit != LengthUnit.percent)
            return floatValue(style);
        TextPaintHolder textPaintHolder = (TextPaintHolder) style.state;
        Box box = (textPaintHolder.viewPort != null) ? textPaintHolder.viewPort : textPaintHolder.viewBox;
        if (box == null) {
            return this.value;
        }
        float f = box.height;
        return (this.value * f) / 100.0f;
    }

    /**
     * Percent units scale the caller's reference f, so 50 with f of 200 gives 100. Other units go
     * through floatValue(style).
     */
    public final float floatValue(TextStyles style, float f) {
        if (this.unit == LengthUnit.percent)
            return (this.value * f) / 100.0f;
        return floatValue(style);
    }

    public final boolean isZero() {
        return this.value == 0.0f;
    }

    public final boolean isNegative() {
        return this.value < 0.0f;
    }

    @Override
    public final String toString() {
        // Prints the value followed directly by the unit's string form, with no separator.
        StringBuilder sb = new StringBuilder();
        sb.append(this.value);
        sb.append(this.unit);
        return sb.toString();
    }
}
