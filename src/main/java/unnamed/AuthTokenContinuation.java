/*
 * Continuation for AuthManager.fetchTokenResult that holds a context, a label and the last resumed
 * value. On resumption, invokeSuspend stores the value, sets label's sign bit and calls
 * fetchTokenResult again, passing itself.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.app.AuthManager;

public final class AuthTokenContinuation extends ContinuationImpl2 {
    public Context context;
    public int label;
    public Object result;
    public final AuthManager handler;

    public AuthTokenContinuation(AuthManager authManager, ContinuationImpl2 continuation) {
        this.handler = authManager;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.handler.fetchTokenResult(this);
    }
}
