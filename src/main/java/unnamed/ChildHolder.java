/*
 * Pairs a fixed position index and a PointerTracker with two lists, items and pending, that start
 * empty and are filled by callers; both are raw lists, so element types are unchecked.
 */
package unnamed;

import java.util.ArrayList;

public final class ChildHolder {
    public final int index;
    public final ArrayList items;
    public final PointerTracker callback;
    public final ArrayList pending;

    public ChildHolder(PointerTracker callback, int position) {
        this.index = position;
        this.items = new ArrayList<>();
        this.callback = callback;
        this.pending = new ArrayList<>();
    }
}
