/*
 * Holds state for a suspend call on owner; the fields keep values across suspension. On resume,
 * invokeSuspend stores the result, sets the sign bit of invokeFlags, and calls owner.invoke again
 * with this continuation.
 */
package unnamed;

public final class SuspendContinuation43 extends ContinuationImpl2 {
    public final SuspendOwner owner;
    public int invokeFlags;
    public ValueProducer block;
    public float progress;
    public PendingCall scope;
    public Object result;

    public SuspendContinuation43(SuspendOwner suspendOwner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.invokeFlags |= Integer.MIN_VALUE;
        return this.owner.invoke(null, null, this);
    }
}
