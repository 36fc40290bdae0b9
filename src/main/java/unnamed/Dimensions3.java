/*
 * Holds a fixed index and count plus a mutable enabled flag. The two-argument constructor leaves
 * enabled at its default of false.
 */
package unnamed;

public final class Dimensions3 {
    public final int index;
    public final int count;
    public boolean enabled;

    public Dimensions3(int index, int count, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
        this.count = count;
    }

    public Dimensions3(int index, int count) {
        this.index = index;
        this.count = count;
    }
}
