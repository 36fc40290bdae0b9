/*
 * Bidirectional iterator over a vector kept as a tree of leaf arrays plus a tail array. Positions
 * below the leaf iterator's size come from that iterator; later positions index the tail after
 * subtracting that size.
 */
package unnamed;

public final class PersistentVectorIterator extends AbstractIterator {
    public final LeafIterator leafIterator;
    public final Object[] tail;

    public PersistentVectorIterator(Object[] root, int index, Object[] tail, int size, int height) {
        super(index, size);
        this.tail = tail;
        // first index held in the tail: (size - 1) rounded down to a multiple of 32
        int tailOffset = (size - 1) & -32;
        // A start inside the tail is clamped to tailOffset, parking the leaf iterator at its end;
        // size 70 gives tailOffset 64, so start 66 gives leafIndex 64, and with a leaf size of 64
        // the first next() reads tail[2].
        int leafIndex = index > tailOffset ? tailOffset : index;
        this.leafIterator = new LeafIterator(root, leafIndex, tailOffset, height);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            LeafIterator leafIterator = this.leafIterator;
            if (leafIterator.hasNext()) {
                this.index++;
                return leafIterator.next();
            }
            int current = this.index;
            this.index = current + 1;
            return this.tail[current - leafIterator.size];
        }
        ThrowingFactory.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int current = this.index;
            LeafIterator leafIterator = this.leafIterator;
            int leafSize = leafIterator.size;
            // current above leafSize means element current - 1 lies in the tail; at exactly
            // leafSize the previous element is the last leaf entry.
            if (current > leafSize) {
                int previousIndex = current - 1;
                this.index = previousIndex;
                return this.tail[previousIndex - leafSize];
            }
            this.index = current - 1;
            return leafIterator.previous();
        }
        ThrowingFactory.throwNoSuchElement();
        return null;
    }
}
