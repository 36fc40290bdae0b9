/*
 * Continuation that re-enters CoroutineDispatcher2.process after a suspension, carrying the
 * resumed result, a label, and saved text and callback.
 */
package unnamed;

public final class StateMachineContinuation6 extends ContinuationImpl2 {
    public final /* synthetic */ CoroutineDispatcher2 machine;
    public Object result;
    public int label;
    public String text;
    public UnaryFunction callback;

    public StateMachineContinuation6(CoroutineDispatcher2 coroutineDispatcher2, ContinuationImpl2 completion) {
        super(completion);
        this.machine = coroutineDispatcher2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits, then calls process with null for both
        // other arguments, passing only this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.machine.process(null, null, this);
    }
}
