/*
 * Immutable holder pairing a ChildInfo target with an index and a long offset.
 */
package unnamed;

public final class LayoutPlacement {
    public final ChildInfo target;
    public final int index;
    public final long offset;

    public LayoutPlacement(ChildInfo target, int index, long offset) {
        this.target = target;
        this.index = index;
        this.offset = offset;
    }
}
