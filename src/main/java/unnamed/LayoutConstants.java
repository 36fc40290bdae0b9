/*
 * Defines the constant ZERO and makes one SizeHelper.of call at class load.
 */
package unnamed;

public abstract class LayoutConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        // The call's result is dropped.
        SizeHelper.of(0, 0, 0, 0, 5);
    }
}
