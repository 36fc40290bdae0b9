/*
 * Holds two separate mutable lists, items and observers, both empty after construction.
 */
package unnamed;

import java.util.ArrayList;

public final class PairOfLists {

    public final ArrayList items;
    public final ArrayList observers;

    public PairOfLists() {
        this.items = new ArrayList();
        this.observers = new ArrayList();
    }
}
