/*
 * Continuation state for a suspending call to ApiHelper.fetchApplicationList. On resume it stores
 * the result, sets the top bit of label (Integer.MIN_VALUE) and calls that method again with
 * itself as the continuation.
 */
package unnamed;

public final class SuspendingContinuation5 extends ContinuationImpl2 {
    public final ApiHelper delegate;
    public long position;
    public Object result;
    public int label;

    public SuspendingContinuation5(ApiHelper apiHelper, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.delegate = apiHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchApplicationList = this.delegate.fetchApplicationList(null, this);
        return fetchApplicationList;
    }
}
