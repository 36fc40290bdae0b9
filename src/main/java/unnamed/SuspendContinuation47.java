/*
 * Continuation for SuspendWorker.execute. invokeSuspend stores the incoming result, sets the sign
 * bit of label, and calls execute again with the same worker and itself.
 */
package unnamed;

public final class SuspendContinuation47 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final SuspendWorker worker;

    public SuspendContinuation47(SuspendWorker suspendWorker, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.worker = suspendWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendWorker.execute(this.worker, this);
    }
}
