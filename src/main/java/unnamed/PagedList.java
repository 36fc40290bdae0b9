/*
 * A mutable holder for one page of items and a flag that says whether more pages follow.
 */
package unnamed;

import java.util.List;

public final class PagedList {
    public List items;
    public boolean hasMore;
}
