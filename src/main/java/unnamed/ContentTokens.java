/*
 * Holds the fixed color roles, alpha values and icon size for content as static constants. The
 * icon, leading and trailing colors are chained from the content color, so all three resolve to
 * OnSurface, and the supporting text color resolves to OnSurfaceVariant.
 */
package unnamed;

public abstract class ContentTokens {
    public static final ColorRole CONTENT_COLOR = ColorRole.OnSurface;
    public static final float CONTENT_ALPHA;
    public static final ColorRole ICON_COLOR;
    public static final float ICON_ALPHA;
    public static final ColorRole LEADING_COLOR;
    public static final float LEADING_ALPHA;
    public static final ColorRole TRAILING_COLOR;
    public static final ColorRole SUPPORTING_COLOR;
    public static final ColorRole SUPPORTING_TEXT_COLOR;
    public static final float ICON_SIZE;

    static {
        CONTENT_ALPHA = 0.38F;
        // Order matters here: each chained assignment reads a constant that was set on an earlier
        // line.
        ICON_COLOR = CONTENT_COLOR;
        ICON_ALPHA = 0.38F;
        LEADING_COLOR = ICON_COLOR;
        LEADING_ALPHA = 0.38F;
        TRAILING_COLOR = LEADING_COLOR;
        SUPPORTING_COLOR = ColorRole.OnSurfaceVariant;
        SUPPORTING_TEXT_COLOR = SUPPORTING_COLOR;
        ICON_SIZE = 24.0F;
    }
}
