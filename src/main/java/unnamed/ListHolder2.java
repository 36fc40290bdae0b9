/*
 * Owns one mutable ArrayList, created empty; the field reference never changes.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder2 {
    public final ArrayList items;

    public ListHolder2() {
        items = new ArrayList();
    }
}
