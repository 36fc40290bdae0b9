/*
 * Continuation for PreferenceUtils.execute: invokeSuspend stores the result, sets label's top bit,
 * and re-enters execute with this continuation.
 */
package unnamed;

public final class SuspendingContinuation9 extends ContinuationImpl2 {
    public Scope2 owner;
    public ByteSource2 lock;
    public Object result;
    public int label;

    public SuspendingContinuation9(ContinuationBase continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PreferenceUtils.execute(null, null, this);
    }
}
