/*
 * Continuation for SuspendHelpers.withTimeout that keeps callback and handler across suspensions;
 * on resume it stores the result, sets label's top bit, and re-enters withTimeout with itself.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationImpl2 {
    public UnaryFunction callback;
    public AnimationScope handler;
    public Object result;
    public int label;

    public SuspendCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendHelpers.withTimeout(null, 0L, null, this);
    }
}
