/*
 * Provides one shared EmptyValue in INSTANCE, adding no members to ThemeConstants.
 */
package unnamed;

public final class EmptyValue extends ThemeConstants {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
