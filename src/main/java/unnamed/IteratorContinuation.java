/*
 * Resumption state for DurationFactory.iterate: each resume stores the value, sets the sign bit of
 * label to mark re-entry, then calls iterate again with this continuation.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl2 {
    public Iterator iterator;
    public int index;
    public Object next;
    public int label;

    public IteratorContinuation(Continuation c) {
        super(c);
    }

    @Override
    public final Object invokeSuspend(Object thisState) {
        this.next = thisState;
        ((IteratorContinuation) this).label |= Integer.MIN_VALUE;
        return DurationFactory.iterate(null, this);
    }
}
