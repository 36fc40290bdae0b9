/*
 * Holds resumption state for SyncedFetchThread.execute: invokeSuspend stores the result, sets the
 * sign bit of label, and calls execute again with this continuation.
 */
package unnamed;

public final class OwnerContinuation2 extends ContinuationImpl2 {
    public final SyncedFetchThread owner;
    public Object result;
    public int label;

    public OwnerContinuation2(SyncedFetchThread syncedFetchThread, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = syncedFetchThread;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncedFetchThread.execute(this.owner, this);
    }
}
