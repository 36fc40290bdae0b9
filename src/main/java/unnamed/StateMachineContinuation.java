package unnamed;

/**
 * Continuation for a suspending call of {@link ProgressController}.
 */
public final class StateMachineContinuation extends ContinuationImpl2 {
    public ResultHolder2 first;
    public ResultHolder2 second;
    public Object result;
    /**
     * State number of the state machine; first and second keep values across suspensions.
     */
    public int label;
    public final ProgressController outer;

    public StateMachineContinuation(ProgressController outer, ContinuationImpl2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the outcome of the previous suspension so the state machine can read it when it
        // resumes.
        this.result = result;
        // Setting the sign bit of label marks this call to invokeSuspendImpl as a resume, so it
        // goes on from the stored state rather than starting afresh.
        this.label |= Integer.MIN_VALUE;
        return ProgressController.invokeSuspendImpl(this.outer, this);
    }
}
