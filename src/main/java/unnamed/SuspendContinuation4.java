/*
 * Suspension state for ApiCalls.updateNotificationCount: invokeSuspend saves the result, sets the
 * sign bit of suspendFlags and calls the method again with this continuation.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationImpl2 {

    public HttpRequest state;
    public int suspendFlags;
    public Object lastResult;
    public final ApiCalls owner;

    public SuspendContinuation4(final ApiCalls owner, final ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.lastResult = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.updateNotificationCount(null, this);
    }
}
