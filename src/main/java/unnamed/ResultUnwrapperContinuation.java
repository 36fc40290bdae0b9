/*
 * Continuation used by ResultUnwrapper.unwrap. When resumed, it stores the incoming value in
 * result and calls unwrap again with itself, so unwrap can continue from the saved label.
 */
package unnamed;

public final class ResultUnwrapperContinuation extends ContinuationImpl2 {
    public final ResultUnwrapper owner;
    public int label;
    public Object result;

    public ResultUnwrapperContinuation(ResultUnwrapper resultUnwrapper, ContinuationImpl2 completion) {
        super(completion);
        this.owner = resultUnwrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the lower bits. For example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.unwrap(this);
    }
}
