/*
 * Declares one int constant, NONE, which is set to zero in a static initializer.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int NONE;

    static {
        NONE = 0;
        Float.floatToRawIntBits(3.0F);
        Float.floatToRawIntBits(3.0F);
    }
}
