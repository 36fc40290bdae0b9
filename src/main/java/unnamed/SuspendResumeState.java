/*
 * Continuation state for LogUtil.resume. invokeSuspend stores the result, sets label's top bit and
 * re-enters resume with this object.
 */
package unnamed;

public final class SuspendResumeState extends cv3 {
    public ByteSource scope;
    public ResponseWrapper owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LogUtil.resume(null, null, null, null, null, this);
    }

    public SuspendResumeState(av3 continuation) {
        super(continuation);
    }
}
