/*
 * Immutable value holding the five string parts of a parsed box shadow, with field-by-field
 * equality, a matching hash and a readable toString.
 */
package unnamed;

public final class ParsedBoxShadow {
    public final String offsetX;
    public final String offsetY;
    public final String blur;
    public final String spread;
    public final String color;

    /**
     * offsetX, offsetY, blur and spread must be non-null, because getClass() throws
     * NullPointerException otherwise; color is stored without that check.
     */
    public ParsedBoxShadow(String offsetX, String offsetY, String blur, String spread, String color) {
        offsetX.getClass();
        offsetY.getClass();
        blur.getClass();
        spread.getClass();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.blur = blur;
        this.spread = spread;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ParsedBoxShadow) {
                ParsedBoxShadow parsedBoxShadow = (ParsedBoxShadow) other;
                // The first four parts are compared through CheckUtils.areEqual, and color is
                // compared last with its own equals.
                if (CheckUtils.areEqual(this.offsetX, parsedBoxShadow.offsetX) && CheckUtils.areEqual(this.offsetY, parsedBoxShadow.offsetY) && CheckUtils.areEqual(this.blur, parsedBoxShadow.blur) && CheckUtils.areEqual(this.spread, parsedBoxShadow.spread) && this.color.equals(parsedBoxShadow.color)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // offsetX's hash times 31 is folded with offsetY, blur and spread through hashMixString
        // using multiplier 31, and color's hash is added at the end.
        return this.color.hashCode() + ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(this.offsetX.hashCode() * 31, 31, this.offsetY), 31, this.blur), 31, this.spread);
    }

    @Override
    public final String toString() {
        // The text is assembled over three helper calls, for example ParsedBoxShadow(offsetX=1px,
        // offsetY=2px, blur=4px, spread=0px, color=red).
        StringBuilder buildStringQuint = ErrorMessages.buildStringQuint("ParsedBoxShadow(offsetX=", this.offsetX, ", offsetY=", this.offsetY, ", blur=");
        ComposerUpdate.appendStrings(buildStringQuint, this.blur, ", spread=", this.spread, ", color=");
        return ViewAndMathUtils.appendTwoStrings(buildStringQuint, this.color, ")");
    }
}
