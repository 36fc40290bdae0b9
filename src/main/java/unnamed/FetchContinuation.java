/*
 * A continuation that stores a resumed result and calls AccountMapper.X again with itself.
 */
package unnamed;

public final class FetchContinuation extends ContinuationImpl2 {
    public int label;
    public Object result;
    public ByteSource owner;
    public int offset;
    public byte[] buffer;

    public FetchContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, leaving its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return AccountMapper.X(null, null, 0, this);
    }
}
