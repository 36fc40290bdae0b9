/*
 * Resumption object for resolveAccountsDomain. On resume it stores the result and sets the top bit
 * of state. It then calls resolveAccountsDomain again with a null first argument and itself, and
 * returns that call's result. It also holds a domain field alongside the state.
 */
package unnamed;

public final class ResolveAccountsDomainContinuation extends ContinuationImpl2 {
    public ResolveAccountsDomainContinuation(AccountsDomainResolver helper, ContinuationImpl2 completion) {
        super(completion);
        this.helper = helper;
    }

    public Object result;
    public final AccountsDomainResolver helper;
    public String domain;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.helper.resolveAccountsDomain(null, this);
    }
}
