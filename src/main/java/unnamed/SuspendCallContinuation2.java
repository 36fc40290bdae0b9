/*
 * Coroutine continuation frame that re-enters ComposeUtilsKt.runUntilSettled when it is resumed.
 */
package unnamed;

public final class SuspendCallContinuation2 extends ContinuationImpl2 {
    public AnimationScope state;
    public Object result;
    public int label;

    public SuspendCallContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as resumed, so the re-entered call continues its
        // state machine rather than starting anew.
        label |= 0b10000000000000000000000000000000;

        return ComposeUtilsKt.runUntilSettled(null, this);
    }
}
