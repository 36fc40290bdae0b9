/*
 * Shared singleton instance of ThemeConstants, with no members added.
 */
package unnamed;

public final class DefaultInstance extends ThemeConstants {
    public static final DefaultInstance instance = new DefaultInstance();
}
