/*
 * Continuation frame for a SuspendFunction2: when resumed it stores the result, sets the sign bit
 * of label as a resumption marker, and re-enters delegate.invoke with itself as the continuation.
 */
package unnamed;

public final class DelegatingContinuation extends ContinuationImpl2
{
    public final SuspendFunction2 delegate;
    public Object result;
    public int label;

    public DelegatingContinuation(final SuspendFunction2 delegate, final ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.invoke(this);
    }
}
