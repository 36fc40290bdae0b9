/*
 * Constants that give app-level names to Material color roles, so text maps to OnSurface and
 * labels map to OnSurfaceVariant.
 */
package unnamed;

public abstract class ColorRoles {

    public static final ColorRole surfaceRole = ColorRole.Surface;
    public static final ColorRole onSurfaceRole = ColorRole.OnSurface;
    public static final ColorRole surfaceContainerRole = ColorRole.SurfaceContainer;
    public static final ColorRole onSurfaceVariantRole = ColorRole.OnSurfaceVariant;
    public static final ColorRole textRole = ColorRoles.onSurfaceRole;
    public static final ColorRole labelRole = ColorRoles.onSurfaceVariantRole;
}
