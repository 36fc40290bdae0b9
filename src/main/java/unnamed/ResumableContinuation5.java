/*
 * Continuation that stores a resumed value in result and re-enters SuspendingTask.execute, passing
 * itself and null arguments.
 */
package unnamed;

public final class ResumableContinuation5 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final SuspendingTask owner;

    public ResumableContinuation5(SuspendingTask owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return SuspendingTask.execute(owner, null, null, this);
    }
}
