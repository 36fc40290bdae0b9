/*
 * Base class whose two checks both return false unless a subclass overrides them.
 */
package unnamed;

public abstract class BooleanFlagsBase {
    public boolean isEnabled() {
        return false;
    }

    public boolean supportsArray(int[] iArr) {
        return false;
    }
}
