/*
 * A final subclass that passes two flags, an int and an owner unchanged to FlagsBase.
 */
package unnamed;

public final class FlagsWrapper extends FlagsBase {
    public FlagsWrapper(boolean firstFlag, boolean secondFlag, int value, FlagsOwner owner) {
        super(firstFlag, secondFlag, value, owner);
    }
}
