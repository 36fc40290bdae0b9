/*
 * Declares a lookup of an item list by Integer id and a check for whether further items remain.
 */
package unnamed;

import java.util.List;

public interface ErrorCollector {
    List getItemsById(Integer id);

    boolean hasMoreItems();
}
