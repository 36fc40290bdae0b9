/*
 * Continuation frame for ChoicePagingState.fetchPage. invokeSuspend stores the resumed value, sets
 * the sign bit of label and calls fetchPage again with null, false, false and this frame.
 */
package unnamed;

public final class SuspendCallback extends ContinuationImpl2 {
    public boolean done;
    public Object result;
    public int label;
    public final ChoicePagingState pagingState;

    public SuspendCallback(ChoicePagingState choicePagingState, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.pagingState = choicePagingState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.pagingState.fetchPage(null, false, false, this);
    }
}
