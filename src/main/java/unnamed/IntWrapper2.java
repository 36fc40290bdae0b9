/*
 * Immutable holder for a single int value.
 */
package unnamed;

public final class IntWrapper2 {
    public IntWrapper2(int value) {
        this.value = value;
    }

    public final int value;
}
