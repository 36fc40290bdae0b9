/*
 * Indexed iterator over one of two sources, chosen by kind. Kind 0 holds an array of iterables and
 * yields a fresh iterator of the indexed one; kind 1 holds a FixedList and yields its elements.
 */
package unnamed;

import java.io.Serializable;

public final class IndexedSource2 extends IndexedIterator {
    public final int kind;
    public final Serializable source;

    public IndexedSource2(int size, Iterable[] iterables) {
        // The array form always starts at position 0, with its size given separately.
        super(size, 0);
        this.kind = 0;
        this.source = iterables;
    }

    public IndexedSource2(FixedList list, int position) {
        super(list.size(), position);
        this.kind = 1;
        this.source = list;
    }

    @Override
    public final Object elementAt(int index) {
        return this.kind != 0 ? ((FixedList)this.source).get(index) : ((Iterable[])this.source)[index].iterator();
    }
}
