/*
 * Coroutine continuation frame that resumes FlowState.process for its owner.
 */
package unnamed;

public final class SuspendContinuation6 extends ContinuationImpl2 {
    public final FlowState owner;
    public Object result;
    public int label;

    public SuspendContinuation6(FlowState flowState, ContinuationImpl2 continuationImpl) {
        super(continuationImpl);
        this.owner = flowState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells process that it is being resumed from this frame, and the other bits
        // still hold the saved state label.
        this.label |= 0b10000000000000000000000000000000;
        return this.owner.process(0, 0, this);
    }
}
