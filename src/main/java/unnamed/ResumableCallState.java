/*
 * Keeps a suspended fetchAggregateSummary call's saved request, result and label. On resume, it
 * stores the result, sets the sign bit of label and re-enters fetchAggregateSummary with itself.
 */
package unnamed;

public final class ResumableCallState extends ContinuationImpl2 {
    public SummaryRequest L$0;
    public Object result;
    public int label;
    public final ApiCalls this$0;

    public ResumableCallState(ApiCalls apiCalls, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = apiCalls;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAggregateSummary(null, null, this);
    }
}
