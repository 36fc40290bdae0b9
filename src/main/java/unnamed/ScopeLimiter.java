/*
 * Lowers lowerBound to the sink's target state for the duration of one delegate call.
 */
package unnamed;

public final class ScopeLimiter {
    public RequestHandler delegate;
    public LifecycleState3 lowerBound;

    public final void traverse(LifecycleOwner lifecycleOwner, ResponseSink responseSink) {
        LifecycleState3 target = responseSink.targetState();
        LifecycleState3 lifecycleState3 = this.lowerBound;
        // A null target, or one not below the current bound, keeps the old bound.
        this.lowerBound = target != null && target.compareTo(lifecycleState3) < 0 ? target : lifecycleState3;
        this.delegate.handleRequest(lifecycleOwner, responseSink);
        // Afterwards lowerBound holds the target, not the value it had before the call.
        this.lowerBound = target;
    }
}
