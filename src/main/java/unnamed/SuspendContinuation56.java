/*
 * Continuation state for a suspending call to Runner.run: on resume it stores the result, sets the
 * sign bit of label, and re-enters Runner.run with itself.
 */
package unnamed;

public final class SuspendContinuation56 extends ContinuationImpl2 {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Runner.run(null, null, this);
    }

    public SuspendContinuation56(CoroutineContinuation continuation) {
        super(continuation);
    }
}
