/*
 * Holds one shared instance of an sp implementation that declares no members of its own.
 */
package unnamed;

public final class DefaultProvider implements sp {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
