/*
 * Resumption state for a suspend call: invokeSuspend stores the result, sets the sign bit of
 * label, and re-enters awaitListWithTimeout with null, 0 and itself as the continuation.
 */
package unnamed;

// Continuation for SurfaceSessionController.awaitListWithTimeout
public final class SuspendingContinuation13 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final SurfaceSessionController owner;

    public SuspendingContinuation13(SurfaceSessionController owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return SurfaceSessionController.awaitListWithTimeout(this.owner, null, 0L, this);
    }
}
