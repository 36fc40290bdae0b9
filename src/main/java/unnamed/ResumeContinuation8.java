/*
 * Resumption state for SuspendTask.run: invokeSuspend stores the resumed value, sets the sign bit
 * of labelState and calls run again with itself.
 */
package unnamed;

public final class ResumeContinuation8 extends ContinuationImpl2 {
    public final SuspendTask owner;
    public Object result;
    public int labelState;

    public ResumeContinuation8(SuspendTask suspendTask, SuspendContinuation continuation) {
        super(continuation);
        this.owner = suspendTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
