/*
 * Resumes a suspended call by storing the result and marking resumeState, then re-entering
 * withTimeoutOrNull with itself as continuation.
 */
package unnamed;

public final class SuspendStateContinuation2 extends ContinuationImpl2 {
    public Object result;
    public int resumeState;
    public ResultHolder2 callerScope;

    public SuspendStateContinuation2(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the lower state bits.
        this.resumeState |= -2147483648;
        return TimerKt2.withTimeoutOrNull(0L, null, this);
    }
}
