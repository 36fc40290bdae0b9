/*
 * Session2 holding a response body and session options. collect passes a DispatchingCallable built
 * over this object to CropMath.runBlockingOnDispatcher, together with the caller's continuation,
 * which must be a ContinuationImpl2 or the cast throws.
 */
package unnamed;

public final class SuspendingSource implements Session2 {

    public final ResponseBody2 source;
    public final SessionOptions dispatcher;

    public SuspendingSource(ResponseBody2 source, SessionOptions dispatcher) {
        this.source = source;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object collect(CoroutineContinuation continuation) {
        return CropMath.runBlockingOnDispatcher(new DispatchingCallable(this, 23), (ContinuationImpl2) continuation);
    }
}
