/*
 * Wraps an item list: either a new empty one, or the caller's list itself, shared rather than
 * copied.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items;

    public ItemList() {
        this.items = new ArrayList();
    }

    public ItemList(ArrayList items) {
        this.items = items;
    }
}
