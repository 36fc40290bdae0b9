/*
 * A filter option that stores the given list as is, without copying it.
 */
package unnamed;

import java.util.ArrayList;

public final class ShapeDataList implements FilterOption {
    public final ArrayList items;

    public ShapeDataList(ArrayList items) {
        this.items = items;
    }

}
