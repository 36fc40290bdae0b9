/*
 * Pairs a HolderEntry with a mutable selected index that starts at -1 until it is assigned.
 */
package unnamed;

public final class IndexedHolder {
    public final HolderEntry holder;
    public int selectedIndex;

    public IndexedHolder(HolderEntry holderEntry) {
        this.holder = holderEntry;
        this.selectedIndex = -1;
    }
}
