/*
 * Holds the suspended state of FormFieldManager.executeRequest between resumptions. The L$ and I$
 * fields keep its locals, result receives the resumed value, and label tracks the resume point.
 */
package unnamed;

import java.util.HashMap;

public final class FetchContinuation3 extends ContinuationImpl {
    public RequestParams L$0;
    public String L$1;
    public ResultHandler L$2;
    public CacheEntry L$3;
    public String L$4;
    public RequestResult L$5;
    public HashMap L$6;
    public int I$0;
    public Object result;
    public int label;
    public final FormFieldManager this$0;

    public FetchContinuation3(FormFieldManager $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags this call as a resumption and not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.executeRequest(null, null, null, this);
    }
}
