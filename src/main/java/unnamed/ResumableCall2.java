/*
 * Continuation frame that stores the resumed result and re-enters the call target, passing itself.
 */
package unnamed;

public final class ResumableCall2 extends ContinuationImpl2 {
    public int state;
    public Object result;
    public final ResumableCallTarget callTarget;

    public ResumableCall2(ResumableCallTarget target, ContinuationImpl2 completion) {
        super(completion);
        callTarget = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the frame as resumed, and the lower state bits are kept.
        this.state |= Integer.MIN_VALUE;
        return this.callTarget.call(null, this);
    }
}
