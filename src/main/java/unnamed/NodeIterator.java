/*
 * Iterator over the ListNode values held in the list's ListStorage. position is the index last
 * returned and starts at -1, and canRemove allows one remove per next().
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator implements Iterator, KotlinCollection {
    public final AnnotationRequest list;
    public int position;
    public boolean canRemove;

    public NodeIterator(AnnotationRequest list) {
        this.list = list;
        this.position = -1;
    }

    @Override
    public boolean hasNext() {
        return position + 1 < ((ListStorage) this.list.storage).size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            ThrowingFactory.throwEmptyNoSuchElement();
            return null;
        }

        this.canRemove = true;
        // The pre-increment moves position to the index being returned.
        return (ListNode) ((ListStorage) this.list.storage).valueAt(++this.position);
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            ListStorage storage = (ListStorage) this.list.storage;
            ListNode owner = (ListNode) storage.valueAt(this.position);
            // Detaches the node from its parent before its slot is marked DELETED. A slot that is
            // already deleted is not flagged again.
            owner.parent = null;

            int idx = this.position;
            Object[] oa = storage.values;
            if (oa[idx] != DragHelperFactory.DELETED) {
                oa[idx] = DragHelperFactory.DELETED;
                storage.needsCompaction = true;
            }

            // Stepping back makes the next call to next() read this same index again.
            this.position--;
            this.canRemove = false;
        } else {
            ErrorSignals.illegalState("You must call next() before you can remove an element");
        }
    }
}
