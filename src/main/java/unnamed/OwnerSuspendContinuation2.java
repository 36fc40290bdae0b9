/*
 * Continuation for a suspend call into TaskOwner.execute. It stores the resumed result and a state
 * label, and on resumption re-enters execute with itself.
 */
package unnamed;

public final class OwnerSuspendContinuation2 extends ContinuationImpl2 {
    public Object L$0;
    public int label;
    public final TaskOwner owner;
    public Object result;

    public OwnerSuspendContinuation2(TaskOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its low state bits, before execute runs again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
