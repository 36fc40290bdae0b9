package unnamed;

import java.util.ArrayList;

/**
 * Wrapper around a single mutable, untyped list.
 */
public final class ItemList2 {
    public final ArrayList items = new ArrayList();
}
