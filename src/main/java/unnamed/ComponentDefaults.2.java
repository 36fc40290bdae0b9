/*
 * Design defaults stored as static finals and assigned once in the static initializer. Several
 * entries only copy an earlier constant, so changing the role they read from also changes every
 * alias.
 */
package unnamed;

// Color roles, opacities, shapes and sizes shared by the component.
public abstract class ComponentDefaults {
    public static final ColorRole surfaceColor = ColorRole.Surface;
    public static final float surfaceAlpha;
    public static final ColorRole containerColor;
    public static final float disabledTonalAlpha;
    public static final ColorRole contentColor;
    public static final float contentAlpha;
    public static final ColorRole disabledContentColor;
    public static final float disabledContentAlpha;
    public static final ColorRole highestContainerColor;
    public static final float highestContainerAlpha;
    public static final ColorRole disabledContainerColor;
    public static final ColorRole outlineColor;
    public static final ShapeRole shape;
    public static final float largeSize;
    public static final float mediumSize;
    public static final ColorRole accentColor;
    public static final float outerSize;
    public static final float height;
    public static final float outlineWidth;
    public static final ShapeRole outerShape;
    public static final float width;
    public static final float smallSize;
    public static final ColorRole secondaryColor;

    static {
        surfaceAlpha = 1.0f;
        containerColor = ColorRole.OnSurface;
        disabledTonalAlpha = 0.38f;
        // Alias chain: contentColor, disabledContentColor and outlineColor all trace back to
        // containerColor, which is OnSurface. Each copy has to come after the assignment it reads,
        // because Java rejects reading a blank static final before it is assigned.
        contentColor = containerColor;
        contentAlpha = 0.12f;
        disabledContentColor = contentColor;
        disabledContentAlpha = 0.38f;
        highestContainerColor = ColorRole.SurfaceContainerHighest;
        highestContainerAlpha = 0.38f;
        // disabledContainerColor, and through it secondaryColor, resolve to
        // SurfaceContainerHighest.
        disabledContainerColor = highestContainerColor;
        outlineColor = disabledContentColor;
        shape = ShapeRole.CornerFull;
        largeSize = 28.0f;
        mediumSize = 24.0f;
        accentColor = ColorRole.OnPrimaryContainer;
        outerSize = 40.0f;
        height = 32.0f;
        outlineWidth = 2.0f;
        // outerShape reuses shape, so it is also CornerFull.
        outerShape = shape;
        width = 52.0f;
        smallSize = 16.0f;
        secondaryColor = disabledContainerColor;
    }
}
