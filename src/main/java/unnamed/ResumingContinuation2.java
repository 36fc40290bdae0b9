/*
 * Continuation for a suspended ApiCalls.fetchAutofilterOption call. On resume it stores the value
 * and sets the sign bit of label, then calls the method again with three null arguments and
 * itself.
 */
package unnamed;

public final class ResumingContinuation2 extends ContinuationImpl2 {

    public Object result;
    public int label;
    public final ApiCalls owner;

    public ResumingContinuation2(ApiCalls owner, ContinuationImpl2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;

        ApiCalls apiCalls = this.owner;
        return apiCalls.fetchAutofilterOption(null, null, null, this);
    }

}
