/*
 * Exposes a shared static default color value taken from CreatorUtils.layoutCache.
 */
package unnamed;

public abstract class Defaults {
    public static final ColorValue2 defaultValue = CreatorUtils.layoutCache;
}
