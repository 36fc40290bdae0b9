/*
 * Wraps a long that must be zero or more, which the constructor checks; ZERO is a shared instance.
 */
package unnamed;

public final class NonNegativeLong {
    public static final NonNegativeLong ZERO = new NonNegativeLong(0L);
    public final long value;

    public NonNegativeLong(long value) {
        ColorUtils3.checkArgument(value >= 0);
        this.value = value;
    }
}
