/*
 * Continuation for SaveContext.save. On resume it stores the result, sets the sign bit of
 * resumeState and calls save again, passing itself.
 */
package unnamed;

public final class SuspendContinuation13 extends ContinuationImpl2 {
    public Object result;
    public final SaveContext host;
    public int resumeState;

    public SuspendContinuation13(final SaveContext host, final ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.resumeState |= Integer.MIN_VALUE;
        return SaveContext.save(this.host, this);
    }
}
