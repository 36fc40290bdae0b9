/*
 * One shared instance of ComposeUtils that adds no behaviour of its own.
 */
package unnamed;

public final class DefaultComposeUtils extends ComposeUtils {
    public static final DefaultComposeUtils INSTANCE = new DefaultComposeUtils();
}
