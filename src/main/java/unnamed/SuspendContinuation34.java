/*
 * Continuation state for fetchDataSourceChoices. invokeSuspend stores the resumed result, sets the
 * sign bit of label, and re-enters that method with null arguments and this continuation.
 */
package unnamed;

public final class SuspendContinuation34 extends ContinuationImpl2 {
    public PendingValue pending;
    public final CreatorApiClient owner;
    public int label;
    public Object result;

    public SuspendContinuation34(CreatorApiClient creatorApiClient, ContinuationImpl2 completion) {
        super(completion);
        owner = creatorApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.fetchDataSourceChoices(null, null, null, this);
    }
}
