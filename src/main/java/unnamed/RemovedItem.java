/*
 * Wraps a list item that was removed. toString renders it as "Removed[" plus the item plus "]".
 */
package unnamed;

public final class RemovedItem {
    public final ListItem item;

    public RemovedItem(ListItem listItem) {
        this.item = listItem;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + ']';
    }
}
