/*
 * Continuation that stores the resumed result and re-enters the owner's suspend function, passing
 * itself.
 */
package unnamed;

public final class SuspendContinuation9 extends ContinuationImpl2 {
    public final SuspendOwner owner;
    public Object result;
    public int label;

    public SuspendContinuation9(SuspendOwner suspendOwner, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits before re-entering the owner.
        this.label |= 0x80000000;
        return this.owner.resume(null, null, this);
    }
}
