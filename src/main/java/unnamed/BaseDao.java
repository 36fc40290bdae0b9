/*
 * Abstract base that adds nothing of its own to ComposeUtils.
 */
package unnamed;

public abstract class BaseDao extends ComposeUtils {
}
