/*
 * Continuation that re-enters ChainedSuspendAction.execute, keeping the resumed result and the
 * state fields between calls.
 */
package unnamed;

public final class SuspendContinuation8 extends ContinuationImpl2 {

    public SuspendJob continuation;
    public Object result;
    public int state;
    public int label;
    public final ChainedSuspendAction owner;

    public SuspendContinuation8(ChainedSuspendAction owner, av3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of state is set before re-entering execute with this object, so that execute
        // can tell a resume apart from a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
