/*
 * Static factory for StrokeSpec: create returns one of two prebuilt specs, chosen by enabled, when
 * width is NaN, color is Unspecified, shape is null and the fallback flag is true, and builds a
 * new spec in every other case. of and createWithOptionalArgs turn default-argument masks into
 * values and then call create.
 */
package unnamed;

/**
 * Creates StrokeSpec values, reusing shared instances when only default arguments are given.
 */
public abstract class StrokeSpecFactory {
    public static final DelegatingProvider cornerShapeSmall;
    public static final DelegatingProvider cornerShapeLarge;
    public static final StrokeSpec defaultBorder;
    public static final StrokeSpec disabledBorder;

    public static StrokeSpec of(int mask, long color) {
        // Only bit 4 of mask is read here, and enabled is always true with width NaN, so mask 4
        // returns defaultBorder.
        return create(true, Float.NaN, (mask & 4) != 0 ? Color2.Unspecified : color, (Shape2) null, true);
    }

    public static final StrokeSpec create(final boolean enabled, final float width, final long color, final Shape2 shape, final boolean enableHkvFallbackToMain) {
        // Width is compared through DpValues.isEqual rather than ==, because under == NaN never
        // equals NaN.
        if (DpValues.isEqual(width, Float.NaN) && Color2.isSameColor(color, Color2.Unspecified) && shape == null && enableHkvFallbackToMain) {
            if (enabled) {
                return defaultBorder;
            }

            return disabledBorder;
        } else {
            return new StrokeSpec(enabled, width, color, shape, enableHkvFallbackToMain);
        }
    }

    public static StrokeSpec createWithOptionalArgs(boolean enabled, float width, long color, Shape2 shape, int mask) {
        // Mask bits pick defaults: 1 forces enabled true, 2 sets width to NaN, 4 sets color to
        // Unspecified, 8 sets shape to null; mask 14 with enabled false keeps false and returns
        // disabledBorder.
        enabled = (mask & 1) != 0 ? true : enabled;
        width = (mask & 2) != 0 ? Float.NaN : width;
        color = (mask & 4) != 0 ? Color2.Unspecified : color;
        shape = (mask & 8) != 0 ? (Shape2) null : shape;
        return create(enabled, width, color, shape, true);
    }

    static {
        // The two corner providers wrap CacheSettings(12) and SwitchInvoker(20); the two shared
        // specs match create's default case for enabled true and false.
        CacheSettings cacheSettings = new CacheSettings(12);
        cornerShapeSmall = new DelegatingProvider(cacheSettings);
        SwitchInvoker switchInvoker = new SwitchInvoker(20);
        cornerShapeLarge = new DelegatingProvider(switchInvoker);
        defaultBorder = new StrokeSpec(true, Float.NaN, Color2.Unspecified, (Shape2) null, true);
        disabledBorder = new StrokeSpec(false, Float.NaN, Color2.Unspecified, (Shape2) null, true);
    }
}
