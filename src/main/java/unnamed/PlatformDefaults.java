/*
 * Exposes a constant zero; the static block calls System.lineSeparator and discards the result.
 */
package unnamed;

public abstract class PlatformDefaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        System.lineSeparator().getClass();
    }
}
