/*
 * Holds the resume state for a suspended handlePaymentCallback call, storing the delivered result
 * and re-entering that function with itself as its continuation.
 */
package unnamed;

public final class SuspendContinuation18 extends ContinuationImpl2 {
    public HttpRequest continuationOwner;
    public Object result;
    public int resumeState;

    public SuspendContinuation18(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state as resumed before re-entering the suspending function.
        this.resumeState |= Integer.MIN_VALUE;
        return FormLookupHelper.handlePaymentCallback(null, null, null, null, this);
    }
}
