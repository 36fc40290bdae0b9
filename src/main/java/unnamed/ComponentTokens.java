/*
 * Fixed visual tokens for one component: color, typography and shape roles, plus an elevation and
 * two heights. All are assigned once in the static initializer and never change.
 */
package unnamed;

public abstract class ComponentTokens {

    public static final ColorRole accentColor;

    public static final TypographyRole labelTypography;

    public static final ColorRole containerColor;

    public static final float elevation;

    public static final ShapeRole containerShape;

    public static final ColorRole contentColor;

    public static final ColorRole secondaryContentColor;

    public static final TypographyRole bodyTypography;

    public static final float smallHeight;

    public static final float largeHeight;

    static {
        accentColor = ColorRole.InversePrimary;
        labelTypography = TypographyRole.LabelLarge;
        containerColor = ColorRole.InverseSurface;
        elevation = 6.0f;
        containerShape = ShapeRole.CornerExtraSmall;
        // Both content colors point to the same InverseOnSurface role, so they always render
        // alike.
        ColorRole contentRole = ColorRole.InverseOnSurface;
        contentColor = contentRole;
        secondaryContentColor = contentRole;
        bodyTypography = TypographyRole.BodyMedium;
        smallHeight = 48.0f;
        largeHeight = 68.0f;
    }
}
