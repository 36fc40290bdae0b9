/*
 * Carries state for CaptureSessionHolder.resumeCapture across suspension. On resumption it stores
 * the result and calls resumeCapture again with this object, and its other fields are left for
 * that method to read and write.
 */
package unnamed;

public final class SuspendingContinuation11 extends ContinuationImpl2 {
    public long delayMillis;
    public int label;
    public final CaptureSessionHolder owner;
    public Object result;
    public AutoCloseable resource;

    public SuspendingContinuation11(CaptureSessionHolder captureSessionHolder, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = captureSessionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits unchanged. resumeCapture is then
        // re-entered with 0L and this continuation.
        this.label |= Integer.MIN_VALUE;
        return CaptureSessionHolder.resumeCapture(this.owner, 0L, this);
    }
}
