/*
 * Resume state for owner's runLocked. invokeSuspend stores the resumed value in resumeValue, sets
 * the top bit of label and calls runLocked again with null and this continuation.
 */
package unnamed;

public final class SuspendContinuation17 extends ContinuationImpl2 {
    public Object pendingResult;
    public int label;
    public final LockedCounter owner;
    public Object resumeValue;
    public jta state;

    public SuspendContinuation17(LockedCounter lockedCounter, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = lockedCounter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runLocked(null, this);
    }
}
