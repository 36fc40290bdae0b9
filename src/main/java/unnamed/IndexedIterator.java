/*
 * Wraps an iterator in one of two read-only modes. Mode 0 lazily skips a count of leading elements
 * for a DropSequence. Mode 1 pairs each element with its running index as an IndexedValue. In mode
 * 0, the first hasNext or next call counts position down to zero, so later calls go straight to
 * the source.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, KotlinCollection {
    public final int mode;
    public final Iterator source;
    /**
     * In mode 0 this is the number of elements still to skip; in mode 1 it is the index given to
     * the next element, starting at 0.
     */
    public int position;

    public IndexedIterator(Iterator it) {
        this.mode = 1;
        it.getClass();
        this.source = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int i = this.mode;
        Iterator it = this.source;
        switch (i) {
            case 0:
                // The loop also stops when the source runs out, so a drop count past the end just
                // leaves hasNext false.
                while (this.position > 0 && it.hasNext()) {
                    it.next();
                    this.position--;
                }
                break;
        }
        return it.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object objNext;
        switch (this.mode) {
            case 0:
                while (this.position > 0 && this.source.hasNext()) {
                    this.source.next();
                    this.position--;
                }
                objNext = this.source.next();
                break;
            default:
                int i = this.position;
                this.position = i + 1;
                // position is incremented before the check, so after Integer.MAX_VALUE elements it
                // wraps negative and this throws instead of giving out a negative index.
                if (i < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                objNext = new IndexedValue(i, this.source.next());
                break;
        }
        return objNext;
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
        // Both modes reject removal.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public IndexedIterator(DropSequence dropSequence) {
        this.mode = 0;
        this.source = dropSequence.source.iterator();
        this.position = dropSequence.count;
    }
}
