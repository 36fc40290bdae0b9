/*
 * Acts as the continuation for ApiCalls.dispatchSingleRequest. On resume it records the result in
 * value, sets the sign bit of labelBits, and calls dispatchSingleRequest again with itself as the
 * continuation and null or false for the other arguments.
 */
package unnamed;

public final class DispatchRequestContinuation extends ContinuationImpl2 {

    public final ApiCalls owner;
    public Object value;
    public int labelBits;
    public CategorizedView categorizedView;
    public TreeNode treeNode;

    public DispatchRequestContinuation(ApiCalls apiCalls, ContinuationImpl2 completion) {
        super(completion);
        this.owner = apiCalls;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.dispatchSingleRequest(null, null, null, false, this);
    }

}
