/*
 * Holds the continuation state for SsoApiHelper.getRequestHeaders. On resume it stores the result,
 * sets the top bit of label, and calls getRequestHeaders again with null arguments and itself as
 * the continuation.
 */
package unnamed;

import android.content.Context;

public final class SuspendContinuation35 extends ContinuationImpl2 {
    public Context I$1;
    public Object result;
    public int label;
    public final SsoApiHelper this$0;

    public SuspendContinuation35(SsoApiHelper ssoApiHelper, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = ssoApiHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getRequestHeaders(null, null, this);
    }
}
