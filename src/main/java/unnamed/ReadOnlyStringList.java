/*
 * Presents a StringUtils3 as a read-only, random-access List of strings. Reads, size, iteration
 * and byte access all go to the delegate, addBytes throws, and the unmodifiable view is this
 * object itself.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements RandomAccess, StringListView {

    public final StringUtils3 delegate;

    public ReadOnlyStringList(StringUtils3 stringUtils3) {
        this.delegate = stringUtils3;
    }

    @Override
    public final List getUnderlyingElements() {
        // The delegate's element list is wrapped so callers cannot change it through here; later
        // changes made to the delegate still show through the wrapper.
        return Collections.unmodifiableList(this.delegate.elements);
    }

    @Override
    public final ReadOnlyStringList getUnmodifiableView() {
        return this;
    }

    @Override
    public final Object get(int i) {
        return (String) this.delegate.get(i);
    }

    @Override
    public final Iterator iterator() {
        StringIterator stringIterator = new StringIterator(1);
        stringIterator.source = this.delegate.iterator();
        return stringIterator;
    }

    @Override
    public final ListIterator listIterator(int i) {
        WrappedListIterator wrappedListIterator = new WrappedListIterator(1);
        wrappedListIterator.source = this.delegate.listIterator(i);
        return wrappedListIterator;
    }

    @Override
    public final ByteSequence getByteString(int i) {
        return this.delegate.getByteString(i);
    }

    @Override
    public final void addBytes(ByteValue byteValue) {
        // Always throws, so the list cannot grow this way; add and set also throw, because
        // AbstractList's defaults for them are not overridden.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
