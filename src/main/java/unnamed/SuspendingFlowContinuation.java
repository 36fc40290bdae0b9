package unnamed;

/**
 * Continuation for FormSubmitter.executeRequest; each resume stores the result, sets the sign bit
 * of stateBits and calls executeRequest again with this object.
 */
public final class SuspendingFlowContinuation extends ContinuationImpl2 {
    public FormTemplate slot;
    public final FormSubmitter owner;
    public int phase;
    public boolean done;
    public boolean started;
    public long position;
    public ValueReader sharedState;
    public ViewComponent collector;
    public Object result;
    public int stateBits;

    public SuspendingFlowContinuation(FormSubmitter owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.stateBits |= Integer.MIN_VALUE;
        // The null and false arguments are passed on every resume; executeRequest receives this
        // continuation as its last argument.
        return this.owner.executeRequest(null, null, false, false, this);
    }
}
