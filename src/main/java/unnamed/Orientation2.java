/*
 * Three orientation constants, each carrying an integer code from 0 to 2; toString returns that
 * code as a decimal string.
 */
package unnamed;

public enum Orientation2 {
    ORIENTATION_UNDEFINED(0),

    ORIENTATION_VERTICAL(1),

    ORIENTATION_HORIZONTAL(2);

    private final int value;

    Orientation2(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }

    public final int getValue() {
        return this.value;
    }
}
