/*
 * Presents a list iterator whose elements pass through a function of the source list before being
 * returned, so a list can expose transformed values while refusing writes.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class MappingListIterator extends bcg implements ListIterator {

    public final int mode;

    public final AbstractList source;

    public MappingListIterator(AbstractList source, ListIterator iterator, int mode) {
        super(iterator);
        this.mode = mode;
        this.source = source;
    }

    /**
     * Adding and setting always throw UnsupportedOperationException, so this iterator can only
     * read.
     */
    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) a).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) a).nextIndex();
    }

    @Override
    public final Object previous() {
        // Elements reached while moving backward are passed through a before being returned; index
        // queries are forwarded unchanged.
        return a(((ListIterator) a).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) a).previousIndex();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Mode 0 applies the b function of the source cast to lj9, and any other mode casts to mj9.
     * The mode must therefore match the source list's actual class, or a ClassCastException
     * follows.
     */
    @Override
    public final Object a(Object element) {
        switch (mode) {
            case 0:
                return ((lj9) this.source).b.apply(element);
            default:
                return ((mj9) this.source).b.apply(element);
        }
    }
}
