/*
 * Abstract BaseResources subclass that adds nothing beyond a public no-argument constructor.
 */
package unnamed;

public abstract class AbstractLayoutBase extends BaseResources {
    public AbstractLayoutBase() {
    }
}
