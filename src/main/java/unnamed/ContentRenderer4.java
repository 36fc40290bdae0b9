/*
 * Stores every argument of one ColorUtils.SliderLayout call so that the call can be replayed later
 * as a two-argument function. Each invoke passes its first argument as the ComposeContext and
 * derives the changed-flags value from flags. It always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ContentRenderer4 implements TwoArgFunction {
    public final AnimationController state;
    public final Modifier2 typography;
    public final MeasureProvider colors;
    public final TypeUtilsAdapter shapes;
    public final int width;
    public final float density;
    public final VerticalBias modifier;
    public final ViewAnimator3 interactionSource;
    public final boolean enabled;
    public final ScrollConnection layoutDirection;
    public final CreatorHttpHelper insets;
    public final ColorHolder contentColor;
    public final ComposableLambda3 textStyle;
    /**
     * Never passed on directly; each invoke sets bit 0 and sends the result through
     * updateChangedFlags.
     */
    public final int flags;
    public final int changed;

    public ContentRenderer4(final AnimationController state, final Modifier2 typography, final MeasureProvider colors, final TypeUtilsAdapter shapes, final int width, final float density, final VerticalBias modifier, final ViewAnimator3 interactionSource, final boolean enabled, final ScrollConnection layoutDirection, final CreatorHttpHelper insets, final ColorHolder contentColor, final ComposableLambda3 textStyle, final int flags, final int changed) {
        this.state = state;
        this.typography = typography;
        this.colors = colors;
        this.shapes = shapes;
        this.width = width;
        this.density = density;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.layoutDirection = layoutDirection;
        this.insets = insets;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A null second argument throws NullPointerException. Its value is not used otherwise.
        o2.getClass();
        // Example: flags 0x6 becomes 0x7 before updateChangedFlags, and flags that already have
        // bit 0 set stay unchanged.
        final int updateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 0x1);
        // A first argument that is not a ComposeContext throws ClassCastException. changed is
        // passed on unaltered.
        ColorUtils.SliderLayout(this.state, this.typography, this.colors, this.shapes, this.width, this.density, this.modifier, this.interactionSource, this.enabled, this.layoutDirection, this.insets, this.contentColor, this.textStyle, (ComposeContext)o, updateChangedFlags, this.changed);
        return UnitValue.INSTANCE;
    }
}
