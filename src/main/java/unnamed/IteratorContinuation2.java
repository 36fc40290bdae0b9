/*
 * Saved state for resuming SequenceWalker.walk after a suspension: current and iterator hold its
 * progress, label the resume point and result the value delivered on resume.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation2 extends ContinuationImpl2 {
    public final SequenceWalker owner;
    public RequestCloseAll current;
    public Iterator iterator;
    public int label;
    public Object result;

    public IteratorContinuation2(SequenceWalker owner, ContinuationImpl2 continuationImpl2) {
        this.owner = owner;
        super(continuationImpl2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before walk is re-entered with null for its first argument
        // and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.walk(null, this);
    }
}
