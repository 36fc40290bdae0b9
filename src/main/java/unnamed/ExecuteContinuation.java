/*
 * Suspended-state frame for the static SseConfig.execute: invokeSuspend stores the resumed value,
 * flags label with its sign bit and re-enters execute with this frame.
 */
package unnamed;

public final class ExecuteContinuation extends ContinuationImpl2 {

    public ExecuteContinuation(SuspendContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return SseConfig.execute(null, null, null, this);
    }

    public Owner owner;
    public PageTaskCoroutine pageTask;
    public PageHolder pageHolder;
    public Object result;
    public int label;
}
