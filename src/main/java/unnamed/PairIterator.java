/*
 * Iterates over a flat array of alternating keys and values, returning each pair as an
 * ObservableState bound to the source it came from.
 */
package unnamed;

public final class PairIterator extends ArrayIteratorBase {
    public final MultiIterator source;

    public PairIterator(MultiIterator multiIterator) {
        this.source = multiIterator;
    }

    @Override
    public final Object next() {
        // For example, at index 4 the call reads key array[4] and value array[5] and leaves index
        // at 6.
        int i = this.index;
        // Entries are stored as consecutive key/value pairs
        this.index = i + 2;
        Object[] array = this.array;
        Object key = array[i];
        Object value = array[i + 1];
        MultiIterator source = this.source;
        return new ObservableState(source, key, value);
    }
}
