/*
 * Read-only list view of exactly one item stored at a fixed index.
 */
package unnamed;

import java.util.Iterator;

public final class SingleItemList extends ItemArray {
    public final ArrayItem item;
    public final int index;

    public SingleItemList(int index, ArrayItem item) {
        this.item = item;
        this.index = index;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final void insert(int index, ArrayItem element) {
        // The size is fixed, so insertion always throws IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        // Any index other than the stored one yields null rather than throwing.
        if (index == this.index) {
            return item;
        } else {
            return null;
        }
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this, 2);
    }
}
