/*
 * Iterates the ints of a ListStorage by position, starting at 0. hasNext reads size() on each
 * call, so it sees the storage's current size.
 */
package unnamed;

public final class IndexedIntIterator extends AbstractIntIterator {
    public int index;
    public final ListStorage source;

    public IndexedIntIterator(ListStorage gap) {
        this.source = gap;
    }

    @Override 
    public boolean hasNext() {
        return this.index < this.source.size();
    }

    @Override 
    public int nextInt() {
        ListStorage src = this.source;
        int current = this.index;
        // The index advances before get is called. nextInt does not call hasNext itself, so a call
        // past the end gets whatever get does for that index.
        this.index = current + 1;
        return src.get(current);
    }
}
