/*
 * Result holding a read-only view of the given list; changes made to the source list still show
 * through it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReadOnlyList extends BaseResult {
    public final List items;

    public ReadOnlyList(ArrayList items) {
        this.items = Collections.unmodifiableList(items);
    }
}
