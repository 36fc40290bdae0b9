/*
 * Immutable paragraph node holding a name, font and line metrics, four paddings, alignment,
 * direction, layout flags, an optional font family and background, and child nodes. equals
 * compares every field, and hashCode folds the same fields with a multiplier of 31, so equal
 * paragraphs hash alike.
 */
package unnamed;

import java.util.List;

public final class TextParagraph extends NodeSpec {

    public final List children;

    public final String name;

    public final BorderBrush fontFamily;

    public final float fontSize;

    public final float ascent;

    public final float descent;

    public final float leftPadding;

    public final float rightPadding;

    public final float topPadding;

    public final float bottomPadding;

    public final int layoutFlags;

    public final BorderBrush background;

    public final int textAlign;

    public final int direction;

    /**
     * Parameters come in the order floats, then ints, then references, which differs from the
     * field order, so callers must follow this signature and not the field layout.
     */
    public TextParagraph(
        float fontSize,
        float ascent,
        float descent,
        float leftPadding,
        float rightPadding,
        float topPadding,
        float bottomPadding,
        int layoutFlags,
        int textAlign,
        int direction,
        BorderBrush fontFamily,
        BorderBrush background,
        String name,
        List children
    ) {
        this.name = name;
        this.children = children;
        this.layoutFlags = layoutFlags;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.background = background;
        this.ascent = ascent;
        this.descent = descent;
        this.textAlign = textAlign;
        this.direction = direction;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }
        TextParagraph that = (TextParagraph) other;
        // Floats compare with ==, so a paragraph with a NaN metric is unequal to any other object
        // holding the same NaN, and 0.0f equals -0.0f; a null name throws here.
        return this.name.equals(that.name) && Intrinsics.areEqual(this.fontFamily, that.fontFamily) && this.fontSize == that.fontSize && Intrinsics.areEqual(this.background, that.background) && this.ascent == that.ascent && this.descent == that.descent && this.textAlign == that.textAlign && this.direction == that.direction && this.leftPadding == that.leftPadding && this.rightPadding == that.rightPadding && this.topPadding == that.topPadding && this.bottomPadding == that.bottomPadding && this.layoutFlags == that.layoutFlags && Intrinsics.areEqual(this.children, that.children);
    }

    @Override
    public final int hashCode() {
        // Starts from the name's hash times 31 and folds in children through hashTimes; a null
        // name throws here as well.
        int iHashTimes = ErrorMessages.hashTimes(this.name.hashCode() * 31, 31, this.children);
        BorderBrush fontFamily = this.fontFamily;
        // A null font family or background adds 0 before the next multiplication by 31.
        int fontSizeHash = ViewAndMathUtils.hashMixFloat((iHashTimes + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31, this.fontSize, 31);
        BorderBrush background = this.background;
        int descentHash = ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat((fontSizeHash + (background != null ? background.hashCode() : 0)) * 31, this.ascent, 31), this.descent, 31);
        int alignHash = ListUtil.hashMixInt(this.textAlign, descentHash, 31);
        int paddingHash = ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(ListUtil.hashMixInt(this.direction, alignHash, 31), this.leftPadding, 31), this.rightPadding, 31), this.topPadding, 31), this.bottomPadding, 31);
        // layoutFlags is added last, without a final multiplication.
        return Integer.hashCode(this.layoutFlags) + paddingHash;
    }
}
