/*
 * Holds two constants: zero default flags and a mask of the low 50 bits.
 */
package unnamed;

public abstract class BitLayout {
    public static final int DEFAULT_FLAGS;
    public static final long TIME_MASK;

    static {
        DEFAULT_FLAGS = 0;
        TIME_MASK = (long)Math.min(0, 1023) << 50 | 0x3ffffffffffffL;
    }
}
