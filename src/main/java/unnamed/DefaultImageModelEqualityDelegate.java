/*
 * A stateless singleton exposed as DEFAULT, whose toString returns a fixed name.
 */
package unnamed;

public final class DefaultImageModelEqualityDelegate {
    public static final DefaultImageModelEqualityDelegate DEFAULT = new DefaultImageModelEqualityDelegate();

    @Override
    public final String toString() {
        return "AsyncImageModelEqualityDelegate.Default";
    }
}
