/*
 * Holds constant defaults: a surface-container color role, a 3.0 stroke width and an extra-small
 * corner shape.
 */
package unnamed;

public abstract class ContainerDefaults {

    public static final ColorRole containerRole = ColorRole.SurfaceContainer;
    public static final float defaultStrokeWidth = 3.0f;
    public static final ShapeValue defaultShape = ShapeValue.CornerExtraSmall;
}
