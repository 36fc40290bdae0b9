/*
 * Continuation object for a suspending call to CreatorApiClient.reuseConnectionAuth; when resumed,
 * it stores the result and calls that method again with itself.
 */
package unnamed;

public final class SuspendInvocation3 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final CreatorApiClient this$0;

    public SuspendInvocation3(CreatorApiClient o, ContinuationImpl2 p) {
        super(p);
        this.this$0 = o;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label before re-entering with null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reuseConnectionAuth(null, null, null, this);
    }
}
