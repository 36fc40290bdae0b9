/*
 * Immutable pairing of an int index with a ProgressState, both set once by the constructor.
 */
package unnamed;

public final class IndexedItem2 {
    public final int index;
    public final ProgressState value;

    public IndexedItem2(int i, ProgressState progressState) {
        this.index = i;
        this.value = progressState;
    }
}
