/*
 * Suspension frame for the owner's write call: invokeSuspend stores the resumed value, sets the
 * high bit of label, and calls write again with this frame so it can continue from the saved
 * state.
 */
package unnamed;

public final class ContinuationState5 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final ContinuationOwner owner;

    public ContinuationState5(ContinuationOwner owner, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = owner;
    }

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed from a suspension
        this.label |= Integer.MIN_VALUE;
        return this.owner.write(null, this);
    }
}
