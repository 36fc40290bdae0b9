/*
 * Removes the cached items that findIndex no longer finds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface MissingItemRemover {
    long findIndex(Object item);

    void removeItem(Object item);

    default void removeMissing(ArrayList items) {
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object cached = iterator.next();
            long index = this.findIndex(cached);
            // -1 marks an item as missing. The list is only read here, and the actual removal is
            // left to removeItem.
            if (index == -1L) {
                this.removeItem(cached);
            }
        }

    }
}
