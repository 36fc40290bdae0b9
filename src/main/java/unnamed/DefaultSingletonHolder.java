/*
 * Single shared instance of a HolderBase subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultSingletonHolder extends HolderBase {
    public static final DefaultSingletonHolder INSTANCE = new DefaultSingletonHolder();
}
