/*
 * Continuation frame for AbstractFlowProcessor.collectValues. On resume it stores the result, sets
 * the sign bit of label, and calls collectValues again with a null first argument and this frame.
 */
package unnamed;

public final class DelegatingSuspendState extends ContinuationImpl2 {
    public final AbstractFlowProcessor owner;
    public Object result;
    public int label;

    public DelegatingSuspendState(AbstractFlowProcessor abstractFlowProcessor, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = abstractFlowProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectValues(null, this);
    }
}
