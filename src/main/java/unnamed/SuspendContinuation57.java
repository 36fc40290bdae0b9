/*
 * Continuation for CreatorApiClient.performRequest. Resuming stores the result, sets the sign bit
 * of label, and calls performRequest again with null arguments and itself as the continuation.
 */
package unnamed;

import org.json.JSONException;

public final class SuspendContinuation57 extends cv3 {
    public Object result;
    public int label;
    public final CreatorApiClient owner;

    public SuspendContinuation57(CreatorApiClient owner, cv3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object result) throws JSONException, ApiException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.performRequest(null, null, null, null, null, null, null, null, null, this);
    }
}
