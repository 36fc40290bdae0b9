/*
 * Holds coroutine state for CollectComments.collect. invokeSuspend stores the resumed value in
 * result, sets the top bit of label, and re-enters collect with a null first argument and this
 * continuation.
 */
package unnamed;

public final class FlowResultContinuation extends ContinuationImpl2 {
    public final CollectComments block;
    public int label;
    public Object result;
    public Object savedValue;
    public int savedLabel;

    public FlowResultContinuation(CollectComments collectComments, Continuation continuation) {
        super(continuation);
        this.block = collectComments;
    }

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.block.collect(null, this);
    }
}
