/*
 * Continuation for LogUtil.run: resuming stores the result, sets the sign bit of label and calls
 * run again with this object and null arguments.
 */
package unnamed;

public final class ResumingContinuation4 extends ContinuationImpl2 {
    public CollectorScope collector;
    public ByteSource firstItem;
    public ByteSource secondItem;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return LogUtil.run(null, null, null, null, null, null, this);
    }

    public ResumingContinuation4(Continuation v0) {
        super(v0);
    }
}
