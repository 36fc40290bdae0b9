/*
 * Continuation frame for CursorUtils.a; it stores the resumed result and sets the sign bit of
 * label so that a resumes with this frame.
 */
package unnamed;

public final class SuspendWrapper extends cv3 {
    public pgf L$0;
    public int label;
    public Object result;

    public SuspendWrapper(av3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CursorUtils.a(null, this);
    }
}
