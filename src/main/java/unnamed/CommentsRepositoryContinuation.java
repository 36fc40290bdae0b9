/*
 * Resumption state for a suspended CommentsRepository.fetchComments call: invokeSuspend stores the
 * delivered result, sets the sign bit of firstResult, and re-enters fetchComments with this object
 * so that call can continue.
 */
package unnamed;

public final class CommentsRepositoryContinuation extends ContinuationImpl2 {
    public CommentsRepository label;
    public PendingState pendingState;
    public Object result;
    public int firstResult;
    public final CommentsRepository sourceFlow;
    public boolean isFirstPass;

    public CommentsRepositoryContinuation(CommentsRepository sourceFlow, ParentContinuation $completion) {
        this.sourceFlow = sourceFlow;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.firstResult |= Integer.MIN_VALUE;
        return CommentsRepository.fetchComments(sourceFlow, false, this);
    }
}
