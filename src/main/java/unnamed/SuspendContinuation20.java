/*
 * Continuation frame for ListLoadViewModel.loadItems. On resume it stores the result, sets the
 * sign bit of label to mark the resumption, and re-enters loadItems with false.
 */
package unnamed;

public final class SuspendContinuation20 extends ContinuationImpl2 {
    public boolean flag;
    public final /* synthetic */ ListLoadViewModel owner;
    public int label;
    public Object result;

    public SuspendContinuation20(ListLoadViewModel owner, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadItems(false, this);
    }
}
