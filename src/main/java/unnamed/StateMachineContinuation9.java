/*
 * Suspension state for fetchRelatedRecord: on resume it stores the result, sets the top bit of
 * label, and re-enters fetchRelatedRecord with this continuation and null for the other arguments.
 */
package unnamed;

public final class StateMachineContinuation9 extends ContinuationImpl2 {
    public FieldCallback flow;
    public String tag;
    public Object result;
    public int label;
    public final ApiCalls owner;

    public StateMachineContinuation9(ApiCalls aInfo, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = aInfo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchRelatedRecord(null, null, null, null, null, false, this);
    }
}
