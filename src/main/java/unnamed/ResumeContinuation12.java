/*
 * On resume, invokeSuspend stores the value in result, sets the top bit of labelBits, and calls
 * owner.fetchUserInfoById again with three nulls and this object as the last argument.
 */
package unnamed;

public final class ResumeContinuation12 extends ContinuationImpl2 {
    public SessionRequest first;
    public ApiRegion second;
    public long offset;
    public Object result;
    public int labelBits;
    public final SsoApiHelper owner;

    public ResumeContinuation12(SsoApiHelper ssoApiHelper, ContinuationImpl2 completion) {
        super(completion);
        this.owner = ssoApiHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchUserInfoById(null, null, null, this);
    }
}
