/*
 * Continuation that stores the resume value and state label for SuspendingTask.execute.
 */
package unnamed;

public final class SuspendingContinuation14 extends ContinuationImpl2 {
    public int label;
    public final SuspendingTask owner;
    public Object result;

    public SuspendingContinuation14(SuspendingTask task, Continuation continuation) {
        super(continuation);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label, then re-enters execute with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, (ContinuationImpl2)this);
    }
}
