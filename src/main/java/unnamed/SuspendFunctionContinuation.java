/*
 * Continuation that re-enters ContextKeyInstance.executeRequest with the value a suspension
 * resumed with.
 */
package unnamed;

public final class SuspendFunctionContinuation extends ContinuationImpl2 {
    public final ContextKeyInstance stateMachine;
    public Object value;
    public int label;

    public SuspendFunctionContinuation(ContextKeyInstance contextKeyInstance, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.stateMachine = contextKeyInstance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit is set on top of the stored label, and both other arguments are passed as
        // null, so executeRequest receives only this object.
        label |= Integer.MIN_VALUE;
        return this.stateMachine.executeRequest(null, null, this);
    }
}
