/*
 * Resumes a suspended loadSessionData call: invokeSuspend saves the result, sets the highest bit
 * of suspendState, and calls loadSessionData again with this object as the continuation.
 */
package unnamed;

public final class LaunchContinuation extends ContinuationImpl2 {
    public Object result;
    public int suspendState;
    public final ApiRequestHandler launcher;

    public LaunchContinuation(ApiRequestHandler launcher, ContinuationImpl2 completion) {
        super(completion);
        this.launcher = launcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendState |= 0x80000000;
        return ApiRequestHandler.loadSessionData(this.launcher, null, null, this);
    }
}
