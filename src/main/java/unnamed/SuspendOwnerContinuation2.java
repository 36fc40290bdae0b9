/*
 * Resumes SuspendOwner.process: invokeSuspend stores the result, sets label's top bit keeping its
 * other bits, and calls process again with itself and three nulls.
 */
package unnamed;

public final class SuspendOwnerContinuation2 extends ContinuationImpl2 {
    public ValueRef holder;
    public Object result;
    public final SuspendOwner owner;
    public int label;

    public SuspendOwnerContinuation2(SuspendOwner owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.process(null, null, null, this);
    }
}
