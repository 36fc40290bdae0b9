/*
 * Continuation frame for SuspendHelpers.delay: on resume it stores the result, sets the sign bit
 * of stateLabel and calls delay again with null, 0 and itself.
 */
package unnamed;

public final class TimedSuspendContinuation extends ContinuationImpl2 {
    public CallbackItem useCase;
    public ResultHolder2 streamConfigMap;
    public l6d isActive;
    public Object result;
    public int stateLabel;

    public TimedSuspendContinuation(av3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return SuspendHelpers.delay(null, 0L, this);
    }
}
