/*
 * Pairs a list of items with a mutable active flag; the list reference is fixed, but its contents
 * can still change.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemSelection {

    public boolean active;
    public final ArrayList items;

    public ItemSelection(ArrayList items, boolean active) {
        this.items = items;
        this.active = active;
    }
}
