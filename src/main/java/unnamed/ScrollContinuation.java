/*
 * Holds the suspended state of scrollToItem: saved indices, count, flow state and result. Resuming
 * stores the result, sets resultState's top bit and calls scrollToItem again with this
 * continuation.
 */
package unnamed;

public final class ScrollContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public int indexA;
    public int indexB;
    public int count;
    public FlowState flowState;

    public ScrollContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return CommentUiKt.scrollToItem(null, 0, 0, this);
    }
}
