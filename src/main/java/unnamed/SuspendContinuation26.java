/*
 * Resumption step of a suspended call on owner. It stores the resumed value, sets the sign bit of
 * label, and re-enters owner.continueWith with itself.
 */
package unnamed;

public final class SuspendContinuation26 extends ContinuationImpl2 {

    public int label;
    public Object result;
    public final SuspendOwner owner;

    public SuspendContinuation26(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueWith(null, this);
    }
}
