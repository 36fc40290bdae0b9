/*
 * Holds the suspended state of WafEncryptionManager.fetchWafEncryptionHeaders: the saved context,
 * callbacks and strings, the last result, and a state label.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;

public final class SuspendContinuation38 extends ContinuationImpl2 {
    public Context L$0;
    public TwoArgFunction L$1;
    public UnaryFunction L$2;
    public String L$3;
    public String L$4;
    public Object result;
    public int label;
    public final WafEncryptionManager this$0;

    public SuspendContinuation38(WafEncryptionManager wafEncryptionManager, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = wafEncryptionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        // Sets the top bit of label while keeping the state number in the lower bits, then
        // re-enters the method with this continuation and null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchWafEncryptionHeaders(null, null, null, null, this);
    }
}
