/*
 * Item batch that also carries its list of items, always passing false as the base's third
 * argument.
 */
package unnamed;

import java.util.ArrayList;

public final class BoundedItemList extends ItemBatch {
    public final ArrayList items;

    public BoundedItemList(ArrayList items, int totalCount, int loaded) {
        super(totalCount, loaded, false);
        this.items = items;
    }
}
