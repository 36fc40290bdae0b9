/*
 * Continuation frame for ApiCalls.resolveReport. Resuming stores the result, sets label's sign
 * bit, and calls resolveReport again with fixed placeholder arguments and this frame as the last
 * argument.
 */
package unnamed;

public final class LoopContinuation extends ContinuationImpl2 {
    public final ApiCalls owner;
    public boolean flag;
    public ViewComponent cursor;
    public Object result;
    public int label;

    public LoopContinuation(ApiCalls apiCalls, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = apiCalls;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveReport(false, null, 0, false, null, this);
    }
}
