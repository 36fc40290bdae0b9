/*
 * Holds a shared instance and exposes ThemeStyle.DEFAULT as the default style.
 */
package unnamed;

public final class ThemeDefaults {
    public static final ThemeDefaults INSTANCE = new ThemeDefaults();
    public static final ThemeStyle defaultStyle = ThemeStyle.DEFAULT;
}
