/*
 * Stores the resumed result and a step label for the repository's requestByParams, then re-enters
 * that method with itself as the continuation so the call picks up again from its label.
 */
package unnamed;

public final class RequestByParamsContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final ResourceRepository owner;
    public RequestByParamsContinuation(ResourceRepository resourceRepository, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = resourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's sign bit is set before re-entry, and both arguments are passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestByParams(null, null, this);
    }
}
