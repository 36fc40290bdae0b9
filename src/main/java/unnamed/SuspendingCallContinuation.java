/*
 * Serves as the continuation for the suspending AutomationIds.performCall. On resume it stores the
 * result and calls performCall again, passing itself so the call can continue from its saved
 * fields.
 */
package unnamed;

public final class SuspendingCallContinuation extends ContinuationImpl2 {
    public final AutomationIds owner;
    public Object result;
    public ResultHolder2 stateHolder;
    public int resultFlags;

    public SuspendingCallContinuation(AutomationIds automationIds, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = automationIds;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Set the high bit of the state flags before re-entering the call
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.performCall(null, null, null, false, this);
    }
}
