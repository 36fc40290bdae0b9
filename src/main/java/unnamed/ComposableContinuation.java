/*
 * Continuation that stores the resumed value in result, sets the sign bit of label, and re-enters
 * ComposableLambdaFactory.continueWith with itself.
 */
package unnamed;

public final class ComposableContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;

    public ComposableContinuation(final av3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ComposableLambdaFactory.continueWith(null, this);
    }
}
