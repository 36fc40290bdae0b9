/*
 * Holds the suspension state for FormApiClient.fetchArSet: it stores the resumed result, sets the
 * label's high bit, and re-enters fetchArSet with itself as continuation.
 */
package unnamed;

public final class CallContinuation2 extends ContinuationImpl2 {
    public Object result;
    public final FormApiClient owner;
    public int label;

    public CallContinuation2(FormApiClient owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg1) {
        this.result = arg1;
        this.label |= 0x80000000;
        return this.owner.fetchArSet(null, this);
    }
}
