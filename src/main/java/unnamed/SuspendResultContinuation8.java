/*
 * Continuation that resumes CreatorApiClient.checkCheckoutAccess with itself after a suspension.
 */
package unnamed;

public final class SuspendResultContinuation8 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final CreatorApiClient apiClient;

    public SuspendResultContinuation8(CreatorApiClient creatorApiClient, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.apiClient = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the result and sets the label's sign bit before re-entering the call.
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.checkCheckoutAccess(null, null, this);
    }
}
