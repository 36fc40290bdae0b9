/*
 * Saved locals for SuspendingSteps.run between suspensions: an owner, a state and three Counters,
 * along with label and the result delivered on resume.
 */
package unnamed;

public final class StateMachineContinuation7 extends ContinuationImpl2 {
    public StateOwner savedOwner;
    public Owner savedState;
    public Counter savedA;
    public Counter savedB;
    public Counter savedC;
    public Object result;
    public int label;

    public StateMachineContinuation7(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label marks a resumption; run is re-entered with null for its four
        // data arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return SuspendingSteps.run(null, null, null, null, this);
    }
}
