/*
 * Continuation state for a suspended ApiCalls.loadRecord call: invokeSuspend stores the resumed
 * result, sets the sign bit of label, and calls loadRecord again with this object, passing null
 * and false for the other arguments.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl2 {
    public int label;
    public IndexedPanel second;
    public Object result;
    public FieldFormatter first;
    public final ApiCalls owner;

    public SuspendContinuation2(ApiCalls owner, ContinuationImpl2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.loadRecord(null, null, null, null, false, this);
    }
}
