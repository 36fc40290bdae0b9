/*
 * Continuation frame for SuspendingOperation.execute: on resume it stores the value it was resumed
 * with and calls execute again, passing itself.
 */
package unnamed;

public final class ResumableContinuation3 extends cv3 {

    public boolean savedFlag;
    public Object result;
    public int label;
    public final SuspendingOperation owner;

    public ResumableContinuation3(SuspendingOperation owner, cv3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves the lower bits intact before handing this frame
        // back to execute.
        this.label |= 0x80000000;
        return owner.execute(false, this);
    }
}
