/*
 * Holds one int, set at construction and not changeable afterward.
 */
package unnamed;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
