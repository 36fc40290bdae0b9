/*
 * Keeps the suspended state of the static sendEvent call. L$0 holds its EventData, and each resume
 * re-enters sendEvent with this object as the continuation.
 */
package unnamed;

public final class SuspendingContinuation12 extends ContinuationImpl {
    public EventData L$0;
    public Object result;
    public int label;

    public SuspendingContinuation12(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppticsHelper.sendEvent(null, null, null, null, false, null, null, this);
    }
}
