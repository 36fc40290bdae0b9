/*
 * Resumption object for CrashTrackerDeps.process. It stores the resumed result, sets the sign bit
 * of label and calls process with itself, so process can continue from the saved label.
 */
package unnamed;

public final class SuspendContinuation3 extends Continuation2 {
    public Object result;
    public int label;
    public final CrashTrackerDeps owner;

    public SuspendContinuation3(CrashTrackerDeps owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
