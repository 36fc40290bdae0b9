/*
 * Continuation for SuspendDelegate.execute: it stores the value execute resumes with and calls
 * execute again with itself as the state.
 */
package unnamed;

public final class SuspendDelegateContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final com.zoho.creator.app.SuspendDelegate this$0;

    public SuspendDelegateContinuation(com.zoho.creator.app.SuspendDelegate delegate, Continuation2 cv) {
        this.this$0 = delegate;
        super(cv);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells execute it is being resumed rather than started fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
