/*
 * Holds a RecomposeScope with a changeable index and value, set at construction.
 */
package unnamed;

public final class PendingEntry2 {
    public final RecomposeScope source;
    public int index;
    public Object value;

    public PendingEntry2(RecomposeScope source, int index, Object value) {
        this.source = source;
        this.index = index;
        this.value = value;
    }
}
