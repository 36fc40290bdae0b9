/*
 * Continuation that stores the resumed result, sets label's top bit while keeping its low bits,
 * and re-enters the state machine's execute with itself.
 */
package unnamed;

public final class StateMachineContinuation extends ContinuationImpl2 {
    public final CacheIndex stateMachine;

    public int label;

    public Object result;

    public StateMachineContinuation(CacheIndex stateMachine, ContinuationImpl2 completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.execute(this);
    }
}
