package unnamed;

public final class ResumingContinuation extends ContinuationImpl2 {
    public Object result;
    public int resultLabel;
    public final SuspendChoiceFunction owner;

    public ResumingContinuation(SuspendChoiceFunction suspendChoiceFunction, av3 continuation) {
        super(continuation);
        this.owner = suspendChoiceFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result must be stored before resuming so the owner can read it when it re-enters.
        this.result = obj;
        // Sets the high bit to mark that the call is being resumed.
        this.resultLabel |= Integer.MIN_VALUE;
        // Passing this continuation lets the owner detect the marked label and resume instead of
        // starting over.
        return this.owner.invoke(null, this);
    }
}
