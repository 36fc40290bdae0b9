/*
 * Continuation frame for SuspendTask.run that holds the spilled state, the last result and the
 * label. On resume it stores the result, sets the label's sign bit and calls run again with
 * itself.
 */
package unnamed;

public final class SuspendContinuation41 extends ContinuationImpl2 {
    public SpilledState spilled;
    public Object result;
    public int label;
    public final SuspendTask owner;

    public SuspendContinuation41(SuspendTask owner, ContinuationImpl2 completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
