package unnamed;

/**
 * Continuation that re-enters the owner's execute with itself, carrying the resumed result.
 */
public final class ResumeContinuation5 extends ContinuationImpl2 {
    public Object result;

    public int label;

    public final AndroidComposeViewHolder owner;

    public ResumeContinuation5(AndroidComposeViewHolder androidComposeView, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = androidComposeView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call for the suspending method's state machine
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
