/*
 * Holds the state of loadWithCache between suspensions. On resume it stores the incoming value,
 * sets the sign bit of label, and calls back into the owner's loadWithCache with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendResultContinuation5 extends ContinuationImpl2 {

    public String name;
    public int label;
    public AccountSession params;
    public Object result;

    public SuspendResultContinuation5(ResourceRepository accountRepository, ContinuationImpl2 continuation) {
        super(continuation);

        owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= Integer.MIN_VALUE;
        return owner.loadWithCache(null, null, false, this);
    }
    public final ResourceRepository owner;
}
