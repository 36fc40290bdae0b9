/*
 * Pairs a fixed array of key indices with an initially empty, growable item list.
 */
package unnamed;

import java.util.ArrayList;

public final class IndexedList {
    public final int[] keyIndices;
    public final ArrayList items = new ArrayList();

    public IndexedList(int... keyIndices) {
        this.keyIndices = keyIndices;
    }
}
