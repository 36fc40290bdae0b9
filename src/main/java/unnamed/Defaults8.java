/*
 * Holds one shared EmptyCharacterStyle, built with 0, as the default options.
 */
package unnamed;

public abstract class Defaults8 {
    public static final EmptyCharacterStyle DEFAULT_OPTIONS = new EmptyCharacterStyle(0);
}
