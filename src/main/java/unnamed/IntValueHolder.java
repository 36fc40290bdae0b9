/*
 * Immutable holder for a single int fixed at construction.
 */
package unnamed;

public final class IntValueHolder {
    public final int value;

    public IntValueHolder(int v) {
        this.value = v;
    }
}
