/*
 * Resumption frame for a suspended ApiHelper.executeCommand call. invokeSuspend stores the resumed
 * result, sets the sign bit of labelBits with Integer.MIN_VALUE, and calls executeCommand again
 * with null and false arguments, passing itself as the continuation.
 */
package unnamed;

public final class OwnerContinuation8 extends ContinuationImpl2 {
    public final ApiHelper owner;
    public Object result;
    public int labelBits;

    public OwnerContinuation8(ApiHelper owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.executeCommand((IMCommand) null, (String) null, (String) null, (Object) null, (String) null, (String) null, false, (String) null, (Object) null, (Object) null, this);
    }
}
