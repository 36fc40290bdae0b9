/*
 * Provides a triangular outline as a closed path wrapped in a ScrollViewHolder.
 */
package unnamed;

public final class TriangleShape implements BorderShape {
    public final long size;

    public TriangleShape(long size) {
        this.size = size;
    }

    // Triangle with its base on the top edge, centred on x = 0, pointing down.
    @Override
    public final ShapeOutline createOutline(long size, DirectionMode layoutDirection, ScreenDensity density) {
        DrawPath path = PathFactory.create();
        // Dimensions come from the constructor's size, not the size argument. Width and height are
        // passed through density.dpToPx, and the apex lies heightPx below the base.
        long size2 = this.size;
        float width = DensityLimits.width(size2);
        float dpToPx = density.dpToPx(width);
        float height = DensityLimits.height(size2);
        float heightPx = density.dpToPx(height);
        path.moveTo(0.0f, 0.0f);
        path.lineTo(dpToPx / 2.0f, 0.0f);
        path.lineTo(0.0f, heightPx);
        path.lineTo((-dpToPx) / 2.0f, 0.0f);
        path.close();
        return new ScrollViewHolder(path);
    }
}
