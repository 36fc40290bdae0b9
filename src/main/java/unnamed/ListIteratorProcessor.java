/*
 * Single-method callback that receives a ListIterator to work through a list.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorProcessor {
    void process(ListIterator listIterator);
}
