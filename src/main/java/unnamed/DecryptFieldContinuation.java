/*
 * Resumption object for decryptField. invokeSuspend saves the incoming result and sets the top bit
 * of state. It then calls decryptField again with null arguments and this object as the
 * continuation, and returns whatever that call returns.
 */
package unnamed;

public final class DecryptFieldContinuation extends ContinuationImpl2 {

    public DecryptFieldContinuation(ApiCalls ac, ContinuationImpl2 cylm) {
        super(cylm);
        apiCalls = ac;
    }

    public final ApiCalls apiCalls;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return apiCalls.decryptField(null, null, null, this);
    }
}
