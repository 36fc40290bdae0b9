/*
 * Groups four design tokens: the inverse surface and inverse on-surface colors, the extra-small
 * corner shape and the small body text style.
 */
package unnamed;

public abstract class MaterialThemeTokens {

    public static final ColorRole inverseSurfaceColor = ColorRole.InverseSurface;

    public static final ShapeToken cornerExtraSmallShape = ShapeToken.CornerExtraSmall;

    public static final ColorRole inverseOnSurfaceColor = ColorRole.InverseOnSurface;

    public static final TypeToken bodySmallType = TypeToken.BodySmall;
}
