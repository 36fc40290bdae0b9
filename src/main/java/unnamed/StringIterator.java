/*
 * Wraps a delegate iterator so that each element comes back cast to String and remove() always
 * throws UnsupportedOperationException. Every kind value behaves the same way.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    /**
     * The constructor does not set this field, so it must be assigned before hasNext() or next()
     * is called, or a NullPointerException follows.
     */
    public Iterator delegate;
    public final int kind;

    public StringIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            default:
                return delegate.hasNext();
            case 1:
                return delegate.hasNext();
            case 0:
                return delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            default:
                // An element that is not a String throws a ClassCastException here.
                return (String) delegate.next();
            case 1:
                return (String) delegate.next();
            case 0:
                return (String) delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            default:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 0:
                throw new UnsupportedOperationException();
        }
    }
}
