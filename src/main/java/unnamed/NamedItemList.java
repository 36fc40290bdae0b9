/*
 * Pairs a mutable name with a raw-typed list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedItemList {
    public String name;
    public final ArrayList items = new ArrayList();
}
