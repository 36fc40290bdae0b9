/*
 * Adjusts a color for elevation inside a composition. In a dark palette with positive elevation it
 * overlays a faint content color on the input color; otherwise it returns the input color
 * unchanged.
 */
package unnamed;

public final class ElevationColors {
    public static final ElevationColors INSTANCE = new ElevationColors();

    public static long elevatedColor(long color, float elevation, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(-1687113661);
        Colors colors = (Colors) composerImpl.consume(ThemeColors.localColors);
        // Zero or negative elevation, or a light palette, keeps the color as is. This branch still
        // opens and closes an empty group, so both paths keep the group structure balanced.
        if (Dp.compare(elevation, 0.0f) <= 0 || colors.isLight()) {
            composerImpl.startGroup(-1095489470);
            composerImpl.endGroup(false);
        } else {
            composerImpl.startGroup(-1095627978);
            NullableValueFactory nullableValueFactory = ValueFactories.factory;
            // Overlay alpha grows with the logarithm of the elevation.
            float alpha = ((float) Math.log(elevation + 1.0f) * 4.5f + 2.0f) / 100.0f;
            // Example: elevation 1 gives (ln 2 × 4.5 + 2) / 100 ≈ 0.051, so the content color at
            // about 5% alpha is composited over the base color.
            color = ColorUtils.composite(Color2.withAlpha(ThemeColors.contentColorFor(color, composerImpl), alpha), color);
            composerImpl.endGroup(false);
        }
        composerImpl.endGroup(false);
        return color;
    }
}
