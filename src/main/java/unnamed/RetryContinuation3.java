/*
 * Holds the suspended state of a form request and, when resumed, calls ApiHelper.sendFormRequest
 * again with itself.
 */
package unnamed;

import org.json.JSONException;

public final class RetryContinuation3 extends ContinuationImpl2
{
    public int label;
    public String token;
    public Object result;
    public final ApiHelper helper;
    
    public RetryContinuation3(final ApiHelper helper, final ContinuationImpl2 completion) {
        this.helper = helper;
        super(completion);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) throws JSONException {
        this.result = result;
        // Sets the sign bit of label before re-entry and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        return helper.sendFormRequest(null, null, this);
    }
}
