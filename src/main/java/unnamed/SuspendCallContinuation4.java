/*
 * Stores the value it is resumed with in result, sets label's highest bit, and re-enters
 * KtorNetworkClient.execute with itself as the only non-null argument.
 */
package unnamed;

public final class SuspendCallContinuation4 extends ContinuationImpl2 {
    public ArityContinuation owner;
    public Owner request;
    public Object result;
    public int label;

    public SuspendCallContinuation4(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return KtorNetworkClient.execute(null, null, null, this);
    }
}
