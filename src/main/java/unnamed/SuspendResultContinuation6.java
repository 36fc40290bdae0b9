/*
 * Suspension frame for AccountInfo2.receiveCatching. On resume it stores the result, sets the
 * label's sign bit and calls receiveCatching again.
 */
package unnamed;

public final class SuspendResultContinuation6 extends Continuation2 {
    public int label;
    public Object result;
    public final AccountInfo2 this$0;

    public SuspendResultContinuation6(AccountInfo2 accountInfo, Continuation2 continuation) {
        super(continuation);
        this.this$0 = accountInfo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.receiveCatching(null, 0, 0L, this);
        // The suspension marker is passed through unwrapped so the caller keeps waiting. Any other
        // outcome is wrapped in a ChannelResult.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ChannelResult(outcome);
    }
}
