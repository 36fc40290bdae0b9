/*
 * An abstract base that adds nothing to ComposeUtils.
 */
package unnamed;

public abstract class AbstractHolder extends ComposeUtils {
}
