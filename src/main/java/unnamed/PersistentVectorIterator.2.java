/*
 * List iterator over a mutable persistent vector. Elements are stored in a trie of 32-wide leaves
 * rooted at root, plus a separate tail array. Reads walk the trie through a LeafIterator and
 * switch to tail after the last full leaf. Writes go through the vector and then re-sync the
 * cached size, mod count and leaf position via updateLeaf. Every operation first compares the
 * vector's mod count with the value captured at the last sync, and fails if the vector was changed
 * outside this iterator.
 */
package unnamed;

public final class PersistentVectorIterator extends AbstractIterator {
    public final PersistentVector vector;
    public int expectedModCount;
    /**
     * Holds the index of the element last returned by next or previous. It is -1 after
     * construction, add or remove, and remove and set require it to be set.
     */
    public int lastReturned;
    /**
     * Null when the vector has no trie root. In that case every element is read directly from
     * tail.
     */
    public LeafIterator leafIterator;

    public PersistentVectorIterator(PersistentVector vector, int index) {
        super(index, vector.size);
        this.vector = vector;
        this.expectedModCount = vector.getModCount();
        this.lastReturned = -1;
        this.updateLeaf();
    }

    public final void checkForComodification() {
        if (this.expectedModCount != this.vector.getModCount()) {
            ModCountErrors.throwConcurrentModification();
        }
    }

    @Override
    public final void add(Object element) {
        this.checkForComodification();
        // Inserts at the cursor and steps past the new element, so a following next returns the
        // element that was previously at the cursor. lastReturned is cleared, so remove or set
        // needs another next or previous first.
        this.vector.add(this.index, element);
        this.index++;
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        this.lastReturned = -1;
        this.updateLeaf();
    }

    public final void updateLeaf() {
        Object[] root = this.vector.root;
        if (root == null) {
            this.leafIterator = null;
        } else {
            // This is where the tail starts: size-1 rounded down to a multiple of 32. For size 70
            // that is 69 & -32 = 64, so indices 64..69 live in tail.
            int tailOffset = this.vector.size - 1 & -32;
            int index = this.index;
            int leafIndex = index;
            // A cursor inside the tail is clamped to tailOffset, the end of the range that the
            // leaf iterator covers.
            if (index > tailOffset) {
                leafIndex = tailOffset;
            }
            // Trie depth comes from the shift at 5 bits per level, so shift 5 gives height 2.
            int height = this.vector.shift / 5 + 1;
            if (this.leafIterator == null) {
                this.leafIterator = new LeafIterator(root, leafIndex, tailOffset, height);
            } else {
                LeafIterator leaf = this.leafIterator;
                leaf.index = leafIndex;
                leaf.tailOffset = tailOffset;
                leaf.height = height;
                // The reused path buffer grows only when the trie has become deeper. Its first
                // slot always holds the current root.
                if (leaf.buffer.length < height) {
                    leaf.buffer = new Object[height];
                }

                leaf.buffer[0] = root;
                int onTail;
                if (leafIndex == tailOffset) {
                    onTail = 1;
                } else {
                    onTail = 0;
                }

                // At the tail boundary, the leaf is positioned on index tailOffset - 1 and flagged
                // onTail. Otherwise it is positioned on leafIndex.
                leaf.onTail = onTail != 0;
                leaf.seek(leafIndex - onTail, 1);
            }
        }
    }

    @Override
    public final Object next() {
        this.checkForComodification();
        if (this.hasNext()) {
            int index = this.index;
            this.lastReturned = index;
            LeafIterator leaf = this.leafIterator;
            if (leaf == null) {
                Object[] tail = this.vector.tail;
                this.index = index + 1;
                return tail[index];
            } else if (leaf.hasNext()) {
                this.index++;
                return leaf.next();
            } else {
                Object[] tail = this.vector.tail;
                index = this.index++;
                return tail[index - leaf.tailOffset];
            }
        } else {
            StringsAndCharsFactory.throwEmptyNoSuchElement();
            return null;
        }
    }

    @Override
    public final Object previous() {
        this.checkForComodification();
        if (this.hasPrevious()) {
            int index = this.index;
            // previous returns the element before the cursor, so the returned index is index - 1.
            this.lastReturned = index - 1;
            LeafIterator leaf = this.leafIterator;
            if (leaf == null) {
                Object[] tail = this.vector.tail;
                --index;
                this.index = index;
                return tail[index];
            } else if (index > leaf.tailOffset) {
                Object[] tail = this.vector.tail;
                --index;
                this.index = index;
                return tail[index - leaf.tailOffset];
            } else {
                --index;
                this.index = index;
                return leaf.previous();
            }
        } else {
            StringsAndCharsFactory.throwEmptyNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        this.checkForComodification();
        int removed = this.lastReturned;
        if (removed != -1) {
            this.vector.removeAt(removed);
            // Re-read after removeAt. If the removed element came from next (it lies before the
            // cursor), the cursor moves back onto its slot so the following element is not
            // skipped. After previous, lastReturned equals index and nothing moves.
            removed = this.lastReturned;
            if (removed < this.index) {
                this.index = removed;
            }

            this.size = this.vector.getSize();
            this.expectedModCount = this.vector.getModCount();
            this.lastReturned = -1;
            this.updateLeaf();
        } else {
            StringsAndCharsFactory.throwIllegalState();
        }
    }

    @Override
    public final void set(Object element) {
        this.checkForComodification();
        int position = this.lastReturned;
        if (position != -1) {
            // set leaves size and lastReturned unchanged, so set may be called repeatedly on the
            // same element. The mod count and leaf are refreshed so later calls pass the
            // comodification check.
            this.vector.set(position, element);
            this.expectedModCount = this.vector.getModCount();
            this.updateLeaf();
        } else {
            StringsAndCharsFactory.throwIllegalState();
        }
    }
}
