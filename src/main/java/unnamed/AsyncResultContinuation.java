/*
 * Continuation frame that stores the resumed result and sets label's sign bit to mark resumption.
 * It then re-enters ConstraintTrackingUtils.countConstraints, passing itself.
 */
package unnamed;

public final class AsyncResultContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;

    public AsyncResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingUtils.countConstraints(null, null, this);
    }
}
