/*
 * Resumes a suspended clearPreferences call on LogoutHelper: it saves the result, sets the highest
 * bit of suspendState, and calls clearPreferences again with this object as the continuation.
 */
package unnamed;

import com.zoho.creator.app.LogoutHelper;

public final class SuspendContinuation extends ContinuationImpl2 {
    public Object result;
    public int suspendState;
    public final LogoutHelper suspendFunction;

    public SuspendContinuation(LogoutHelper suspendFunction, ContinuationImpl2 completion) {
        super(completion);
        this.suspendFunction = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendState |= 0x80000000;
        return this.suspendFunction.clearPreferences(this);
    }
}
