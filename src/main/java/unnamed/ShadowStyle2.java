/*
 * Describes an indication by visibility, elevation, color, shape and four flags, and createNode
 * turns those values into a ToolbarNode. When no shape is given, the constructor derives one from
 * the elevation and falls back to a shared default if that fails. equals and hashCode both cover
 * the same eight fields.
 */
package unnamed;

/**
 * Immutable node factory; instances with equal settings create equivalent nodes.
 */
public final class ShadowStyle2 implements IndicationNode {
    public final boolean visible;
    public final float elevation;
    public final long ambientColor;
    public final BorderShape shape;
    public final boolean clipEnabled;
    public final boolean antialiased;
    public final boolean animated;
    public final boolean visibleInBounds;

    public ShadowStyle2(boolean visible, float elevation, long color, BorderShape shape, boolean clip) {
        // A shape is derived only when the argument is null; a shape that is passed in is kept as
        // is.
        if (shape == null) {
            Dp dp = new Dp(elevation);
            // If Dp.isEqual matches the elevation with NaN, there is no radius, so the fallback
            // below is used.
            if (Dp.isEqual(elevation, Float.NaN)) {
                dp = null;
            }
            if (dp != null) {
                shape = ShapeFactory.fromRadius(dp.value);
            } else {
                shape = null;
            }
            // Reached both when no radius was available and when fromRadius returned null.
            if (shape == null) {
                shape = CreatorUtils.layoutCache;
            }
        }

        this.visible = visible;
        this.elevation = elevation;
        this.ambientColor = color;
        this.shape = shape;
        // Three flags are always true; the clip argument sets antialiased, not clipEnabled.
        this.clipEnabled = true;
        this.antialiased = clip;
        this.animated = true;
        this.visibleInBounds = true;
    }

    @Override
    public final LifecycleListener createNode(RequestRouter recordErasureStrategy) {
        ColorProvider v0 = new ColorProvider(this, 2);
        return new ToolbarNode(recordErasureStrategy, this.visible, this.elevation, v0, this.shape, this.clipEnabled, this.antialiased, this.animated, this.visibleInBounds);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShadowStyle2) {
                other = (ShadowStyle2) other;
                // Elevation and color are compared through Dp.isEqual and Color2.valueEquals
                // rather than primitive ==.
                return this.visible == ((ShadowStyle2) other).visible && Dp.isEqual(this.elevation, ((ShadowStyle2) other).elevation) && Color2.valueEquals(this.ambientColor, ((ShadowStyle2) other).ambientColor) && MediaUtils2.areEqual(this.shape, ((ShadowStyle2) other).shape) && this.clipEnabled == ((ShadowStyle2) other).clipEnabled && this.antialiased == ((ShadowStyle2) other).antialiased && this.animated == ((ShadowStyle2) other).animated && this.visibleInBounds == ((ShadowStyle2) other).visibleInBounds;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int stability = Color2.STABILITY;
        // Folds the same eight fields as equals, scaling by 31 at each step, so equal instances
        // hash alike.
        return Boolean.hashCode(this.visibleInBounds) + ViewAndMathUtils.mixBoolean(ViewAndMathUtils.mixBoolean(ViewAndMathUtils.mixBoolean((this.shape.hashCode() + ToastUtil.mixLong(ViewAndMathUtils.mixFloat(Boolean.hashCode(this.visible) * 31, this.elevation, 961), 31, this.ambientColor)) * 31, 31, this.clipEnabled), 31, this.antialiased), 31, this.animated);
    }
}
