/*
 * Iterates the entries of a hash trie depth-first, keeping one cursor per level in stack. Each
 * node buffer holds its entries first, two slots apiece, followed by child nodes, and a cursor's
 * dataSize marks where the entries end. advance moves depth to the next cursor that still has an
 * entry, climbing up and stepping parents past exhausted children, and clears hasMore when none
 * remain. next reads from the cursor at depth and then advances.
 */
package unnamed;

import java.util.Iterator;

public abstract class TrieIterator implements Iterator, KotlinCollection {

    /**
     * One cursor per level; descend writes into index i+1 for i up to 6, so at least eight cursors
     * are needed.
     */
    public final TrieNodeCursor[] stack;
    public int depth;
    public boolean hasMore;

    public TrieIterator(TrieNode root, TrieNodeCursor[] cursors) {
        this.stack = cursors;
        this.hasMore = true;
        // In the root cursor, entries fill the first bitCount(dataMap)*2 slots; for example, three
        // set bits give a dataSize of 6.
        cursors[0].reset(root.buffer, Integer.bitCount(root.dataMap) * 2, 0);
        this.depth = 0;
        // Positions the iterator on the first entry during construction, so hasNext is correct
        // before the first next call; an empty root ends with hasMore false.
        advance();
    }

    public final void advance() {
        int i = this.depth;
        TrieNodeCursor cursor = this.stack[i];
        int index = cursor.index;
        // The cursor is still inside the current node's entries, so nothing needs to move.
        if (index < cursor.dataSize) {
            return;
        }
        while (-1 < i) {
            int found = descend(i);
            // The child at this slot yielded no entry, so step past it at this level and try the
            // following slot.
            if (found == -1) {
                TrieNodeCursor current = this.stack[i];
                int currentIndex = current.index;
                Object[] buffer = current.buffer;
                if (currentIndex < buffer.length) {
                    current.index = currentIndex + 1;
                    found = descend(i);
                }
            }
            if (found != -1) {
                this.depth = found;
                return;
            }
            // This level is used up, so its parent moves past the child that led here.
            if (i > 0) {
                TrieNodeCursor parent = this.stack[i - 1];
                int parentIndex = parent.index;
                parent.index = parentIndex + 1;
            }
            // Clears the finished level before climbing to its parent.
            this.stack[i].reset(TrieNode.EMPTY.buffer, 0, 0);
            i--;
        }
        // Reached only after every level, including the root, is exhausted.
        this.hasMore = false;
    }

    /**
     * Returns the depth at which an entry is available, starting at level i and going into the
     * child at the cursor's index once that level's entries are used up. Returns -1 when level i
     * has no slots left or the chosen child leads to no entry. The index at level i stays on the
     * child, so advance can step past it later.
     */
    public final int descend(int i) {
        TrieNodeCursor[] cursors = this.stack;
        TrieNodeCursor cursor = cursors[i];
        int index = cursor.index;
        if (index < cursor.dataSize) {
            return i;
        }
        Object[] buffer = cursor.buffer;
        if (index >= buffer.length) {
            return -1;
        }
        Object obj = buffer[index];
        TrieNode node = (TrieNode) obj;
        // At the deepest level the whole node buffer holds entries
        if (i == 6) {
            TrieNodeCursor next = cursors[i + 1];
            Object[] nodeBuffer = node.buffer;
            next.reset(nodeBuffer, nodeBuffer.length, 0);
        } else {
            cursors[i + 1].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, 0);
        }
        return descend(i + 1);
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public Object next() {
        if (this.hasMore) {
            // Reads through the cursor at the current depth, then advances so hasMore shows
            // whether another entry follows.
            Object next = this.stack[this.depth].next();
            advance();
            return next;
        }
        // With no entries left, control goes to this helper, and null is returned only if the
        // helper returns.
        ThrowingFactory.throwEmptyNoSuchElement();
        return null;
    }

    @Override
    public void remove() {
        // Removal is rejected on every call, whatever the iterator's position.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
