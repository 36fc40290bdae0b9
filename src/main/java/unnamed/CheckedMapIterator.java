/*
 * Wraps a FieldRegistry's iterator to give fail-fast iteration with removal. It records the
 * registry's state revision when created and compares it on every next and remove call. The
 * element after the current one is fetched ahead of time, so hasNext only checks that prefetched
 * value. remove deletes the last returned element through the registry itself, then adopts the
 * current revision so iteration can continue.
 */
package unnamed;

import java.util.Iterator;

public final class CheckedMapIterator implements Iterator, KotlinCollection {
    public CheckedMapIterator(FieldRegistry fieldRegistry, Iterator it) {
        this.owner = fieldRegistry;
        this.delegate = it;
        SharedStateNode sharedState = fieldRegistry.stateRecord;
        sharedState.getClass();
        // The revision is read through MapNodeAccess.current on the shared state record, the same
        // way each later check reads it.
        this.expectedModCount = ((SharedStateNode) MapNodeAccess.current(sharedState)).revision;
        this.previous = this.next;
        this.next = it.hasNext() ? it.next() : null;
    }

    @Override
    public boolean hasNext() {
        // A null element from the delegate looks like the end, so iteration stops there.
        return this.next != null;
    }

    @Override
    public Object next() {
        FieldRegistry fieldRegistry = this.owner;
        SharedStateNode sharedState = fieldRegistry.stateRecord;
        sharedState.getClass();
        // Any revision change since the last snapshot is reported as a concurrent modification
        // before the iterator advances.
        if (((SharedStateNode) MapNodeAccess.current(sharedState)).revision != this.expectedModCount) {
            Errors.concurrentModification();
            return null;
        }
        this.previous = this.next;
        Iterator it = this.delegate;
        this.next = it.hasNext() ? it.next() : null;
        Object obj = this.previous;
        // previous is null only when nothing was prefetched, which happens when next is called
        // after the end.
        if (obj == null) {
            ThrowingFactory.throwIllegalState();
            return null;
        }
        return obj;
    }

    @Override
    public void remove() {
        FieldRegistry fieldRegistry = this.owner;
        SharedStateNode sharedState = fieldRegistry.stateRecord;
        sharedState.getClass();
        if (((SharedStateNode) MapNodeAccess.current(sharedState)).revision != this.expectedModCount) {
            Errors.concurrentModification();
            return;
        }
        Object obj = this.previous;
        // remove works once per next call; previous is then cleared, so a second remove hits the
        // illegal-state path.
        if (obj != null) {
            fieldRegistry.remove(obj);
            this.previous = null;
            SharedStateNode sharedState2 = fieldRegistry.stateRecord;
            sharedState2.getClass();
            // The snapshot is refreshed after the removal, so a revision change caused by this
            // iterator's own remove is not later reported as a conflict.
            this.expectedModCount = ((SharedStateNode) MapNodeAccess.current(sharedState2)).revision;
            return;
        }
        ThrowingFactory.throwIllegalState();
    }

    public final FieldRegistry owner;
    public final Iterator delegate;
    public int expectedModCount;
    public Object previous;
    public Object next;
}
