/*
 * Holds the suspended state of createCaptureSession: saved request, output and value plus the
 * resumed result. Resuming stores the result, sets resultState's top bit and calls the builder's
 * createCaptureSession again with this continuation.
 */
package unnamed;

public final class CaptureSessionContinuation extends ContinuationImpl {
    public SessionRequest firstArg;
    public Object result;
    public SessionOutput secondArg;
    public Object savedValue;
    public int resultState;
    public final CaptureSessionBuilder thirdArg;

    public CaptureSessionContinuation(final CaptureSessionBuilder captureSessionBuilder, final ContinuationImpl continuation) {
        super(continuation);
        this.thirdArg = captureSessionBuilder;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.thirdArg.createCaptureSession(null, this);
    }
}
