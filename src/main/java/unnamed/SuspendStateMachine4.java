/*
 * Continuation frame for CaptureSessionHolder.execute, with savedIndex and closeable holding extra
 * values for execute alongside label and result.
 */
package unnamed;

public final class SuspendStateMachine4 extends ContinuationImpl2 {
    public SuspendStateMachine4(CaptureSessionHolder owner, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits before re-entering execute with 0 and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(0, this);
    }

    public int savedIndex;
    public AutoCloseable closeable;
    public Object result;
    public int label;
    public final CaptureSessionHolder owner;
}
