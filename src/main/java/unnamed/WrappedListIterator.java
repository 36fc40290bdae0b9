/*
 * Read-only ListIterator over strings that forwards navigation to the public iterator field. That
 * field must be assigned before use, because the constructor leaves it null.
 */
package unnamed;

import java.util.ListIterator;

public final class WrappedListIterator implements ListIterator {
    public ListIterator iterator;
    public final int variant;

    public WrappedListIterator(int variant) {
        this.variant = variant;
    }

    @Override
    public final void add(Object element) {
        // The cast runs first, so a non-string argument throws ClassCastException instead of
        // UnsupportedOperationException.
        String value = (String) element;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    /**
     * Each element is cast to String, so a non-string element throws ClassCastException.
     */
    @Override
    public final Object next() {
        return (String) iterator.next();
    }

    @Override
    public final int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) iterator.previous();
    }

    @Override
    public final int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        String value = (String) element;
        throw new UnsupportedOperationException();
    }
}
