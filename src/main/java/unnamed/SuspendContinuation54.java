/*
 * Continuation for SuspendingTask.execute: it stores the resumed value, sets the sign bit of
 * label, and re-enters execute with itself.
 */
package unnamed;

public final class SuspendContinuation54 extends ContinuationImpl2 {
    public Object result;
    public final SuspendingTask owner;
    public int label;

    public SuspendContinuation54(SuspendingTask owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
