/*
 * Holds five color constants, each converted once at class load from a packed long by
 * ColorValues.fromArgb. Surface and background share one value.
 */
package unnamed;

public abstract class ColorPalette {
    public static final long primaryColor = ColorValues.fromArgb(4281086009L);
    public static final long accentColor = ColorValues.fromArgb(4293191405L);
    public static final long surfaceColor = ColorValues.fromArgb(4289113531L);
    public static final long backgroundColor = ColorValues.fromArgb(4289113531L);
    public static final long errorColor = ColorValues.fromArgb(4282090230L);
}
