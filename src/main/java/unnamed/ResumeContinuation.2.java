/*
 * Continuation that stores its result and re-enters its owner's run method when resumed.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public final SuspendingSource owner;
    public Object result;
    public int label;

    public ResumeContinuation(SuspendingSource source, BaseContinuation continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, before handing this continuation
        // back to the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
