/*
 * Keeps the state of a suspended EngagementManager.sendAll call between resumptions: receiver,
 * index, iterator and the resumed result.
 */
package unnamed;

import java.util.Iterator;

public final class EngagementContinuation extends ContinuationImpl2 {
    public EngagementManager receiver;
    public Integer index;
    public Iterator iterator;
    public Object result;
    public int labelBits;
    public final EngagementManager pending;

    public EngagementContinuation(EngagementManager dedupSet, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.pending = dedupSet;
    }

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set in labelBits before re-entering sendAll with this object as the
        // continuation and null for the other two arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.pending.sendAll(null, null, this);
    }
}
