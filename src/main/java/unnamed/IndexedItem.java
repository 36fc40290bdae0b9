/*
 * Holds an ItemSource, an int index and an ItemCallback in three final fields, with no behavior of
 * its own.
 */
package unnamed;

public final class IndexedItem {
    public final ItemSource sourceRef;
    public final int index;
    public final ItemCallback callback;

    public IndexedItem(ItemSource itemSource, int i, ItemCallback itemCallback) {
        this.sourceRef = itemSource;
        this.index = i;
        this.callback = itemCallback;
    }
}
