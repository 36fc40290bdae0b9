/*
 * Holds the locals of a suspended ProgressLoop.advance call between suspensions. invokeSuspend
 * stores the result and sets the label's sign bit. It then re-enters advance with this
 * continuation, a null argument and 0.0f.
 */
package unnamed;

// Continuation state for the suspending ProgressLoop.advance call.
public final class StateLoopContinuation extends ContinuationImpl2 {
    public int suspendLabel;
    public SessionState session;
    public String requestId;
    public RenderScriptBlurBuffer pendingRequest;
    public String tag;
    public float progress;
    public int index;
    public int total;
    public int width;
    public int height;
    public int step;
    public Object result;
    public final ProgressLoop owner;

    public StateLoopContinuation(ProgressLoop owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendLabel |= Integer.MIN_VALUE;
        return ProgressLoop.advance(this.owner, null, 0.0f, this);
    }
}
