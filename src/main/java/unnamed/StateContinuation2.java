/*
 * Resumption state for acquireHolder: invokeSuspend keeps the incoming result, sets the sign bit
 * of label to mark a resumed call, and re-enters owner.acquireHolder with itself.
 */
package unnamed;

public final class StateContinuation2 extends ContinuationImpl2 {
    public final DataHolderProvider owner;
    public Mutex state;
    public Object result;
    public int label;

    public StateContinuation2(DataHolderProvider owner, ContinuationImpl2 completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.acquireHolder(this);
    }
}
