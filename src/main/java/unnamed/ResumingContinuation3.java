/*
 * The continuation for a SuspendFunction. On resume it stores the result, sets the sign bit of
 * label, and calls the function again with itself as the continuation. savedValue and savedIndex
 * can carry state between those calls.
 */
package unnamed;

public final class ResumingContinuation3 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public PendingValue savedValue;
    public int savedIndex;
    public final SuspendFunction this$0;

    public ResumingContinuation3(SuspendFunction function, Continuation continuation) {
        super(continuation);
        this.this$0 = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
