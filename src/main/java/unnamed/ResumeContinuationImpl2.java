/*
 * Continuation frame for ApiHelper.prepareAttachment: on resume it keeps the result, sets the sign
 * bit of state, and calls prepareAttachment again with null arguments and itself.
 */
package unnamed;

public final class ResumeContinuationImpl2 extends cv3 {
    public EditableMessageState action;
    public Object result;
    public int state;
    public final ApiHelper this$0;

    public ResumeContinuationImpl2(ApiHelper apiHelper, cv3 continuation) {
        super(continuation);
        this.this$0 = apiHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.prepareAttachment(null, null, this);
    }
}
