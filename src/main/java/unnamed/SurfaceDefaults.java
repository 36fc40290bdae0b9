/*
 * Holds shared constants: the on-surface-variant colour role and a 0.38 alpha for disabled
 * content.
 */
package unnamed;

public abstract class SurfaceDefaults {
    public static final ColorRole onSurfaceVariant = ColorRole.OnSurfaceVariant;
    public static final float disabledAlpha = 0.38f;
}
