/*
 * Continuation state for resuming SuspendingWorker.execute. On resume it stores the result, sets
 * the sign bit of label, and calls execute again with itself.
 */
package unnamed;

public final class SuspendContinuation59 extends ContinuationImpl2 {
    public final SuspendingWorker owner;
    public int label;
    public Object result;

    public SuspendContinuation59(SuspendingWorker worker, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendingWorker.execute(this.owner, null, this);
    }
}
