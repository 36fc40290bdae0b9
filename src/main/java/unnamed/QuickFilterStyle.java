/*
 * Value holder for a quick filter's look, made of an optional background lambda, padding and an
 * item style, with equality, hash and text form covering all three.
 */
package unnamed;

import com.zoho.creator.ui.base.common.PaddingValues;

public final class QuickFilterStyle extends Object {
    public final TwoArgFunction backgroundDrawableUI;
    public final PaddingValues padding;
    public final RenderConfig itemStyle;

    public QuickFilterStyle(ComposableLambda3 backgroundDrawableUI,
                            PaddingValues padding,
                            RenderConfig itemStyle) {
        this.backgroundDrawableUI = backgroundDrawableUI;
        this.padding = padding;
        this.itemStyle = itemStyle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickFilterStyle)) {
            return false;
        }
        QuickFilterStyle quickFilterStyle = (QuickFilterStyle) other;
        // The background is compared null-safely, padding by identity and item style by equals.
        // Two styles whose paddings are equal but distinct objects therefore differ.
        return Intrinsics.areEqual(this.backgroundDrawableUI, quickFilterStyle.backgroundDrawableUI) &&

                this.padding == quickFilterStyle.padding &&

                this.itemStyle.equals(quickFilterStyle.itemStyle);
    }

    @Override
    public final int hashCode() {
        int hashCode;
        TwoArgFunction twoArgFunction = this.backgroundDrawableUI;
        if (twoArgFunction == null) {
            hashCode = 0;
        } else {
            hashCode = twoArgFunction.hashCode();
        }
        // Uses a 31-multiplier hash with a null background counting 0: parts hashing 0, 1 and 2
        // give (0*31+1)*31+2 = 33. Identical padding objects always hash alike, so this agrees
        // with equals.
        return (((hashCode * 31) + this.padding.hashCode()) * 31) + this.itemStyle.hashCode();
    }

    @Override
    public final String toString() {
        return "QuickFilterStyle(backgroundDrawableUI=" + this.backgroundDrawableUI + ", padding=" + this.padding + ", itemStyle=" + this.itemStyle + ')';
    }
}
