/*
 * Resume state for EngagementManager.markSyncedAndPersist, holding its locals across a suspension.
 * On resumption it stores the result, sets the sign bit of i, and calls that method again with
 * this object.
 */
package unnamed;

public final class SuspendContinuation21 extends ContinuationImpl2 {
    public EngagementManager stateRef;
    public SyncLock contextRef;
    public Object result;
    public int i;
    public final EngagementManager this$0;

    public SuspendContinuation21(EngagementManager continuationimpl, ContinuationImpl2 continuationimpl1) {
        this.this$0 = continuationimpl;
        super(continuationimpl1);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        i |= 0x80000000;
        return this$0.markSyncedAndPersist(this);
    }
}
