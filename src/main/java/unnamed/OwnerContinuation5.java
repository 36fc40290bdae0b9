/*
 * Suspend-state holder for FormApiClient.ziaOcrCalculate: on resume it records the result, sets
 * the sign bit of suspendState and re-enters that method with itself as the continuation; the two
 * FormTemplate fields are not touched here.
 */
package unnamed;

public final class OwnerContinuation5 extends ContinuationImpl2 {
    public final FormApiClient owner;
    public FormTemplate first;
    public FormTemplate second;
    public Object result;
    public int suspendState;

    public OwnerContinuation5(FormApiClient apiClient, ContinuationImpl2 completion) {
        super(completion);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        suspendState |= Integer.MIN_VALUE;
        return owner.ziaOcrCalculate(null, null, null, null, null, null, this);
    }
}
