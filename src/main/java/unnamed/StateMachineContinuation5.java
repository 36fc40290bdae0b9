/*
 * Continuation for StateMachine.run that keeps two ResultHolder2 slots and hands itself back to
 * run when resumed.
 */
package unnamed;

public final class StateMachineContinuation5 extends ContinuationImpl2 {

    public ResultHolder2 stepB;
    public ResultHolder2 stepA;

    public Object result;
    public int flags;

    public final StateMachine machine;

    public StateMachineContinuation5(StateMachine machine, Continuation continuation) {
        super(continuation);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so flags 3 becomes 0x80000003.
        this.flags |= Integer.MIN_VALUE;
        return StateMachine.run(machine, this);
    }
}
