/*
 * Fixes the ModeBase constructor argument to 0 for every subclass.
 */
package unnamed;

public abstract class DefaultBase extends ModeBase {
    protected DefaultBase() {
        super(0);
    }
}
