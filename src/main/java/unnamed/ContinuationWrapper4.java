/*
 * Holds the suspended state of one CommentsRepository.load call in pending, result and label. On
 * resumption it re-enters load with itself as the frame.
 */
package unnamed;

public final class ContinuationWrapper4 extends ContinuationImpl2 {
    public ContinuationWrapper4(CommentsRepository owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs in the sign bit and keeps the lower bits, so label 1 becomes 0x80000001 before load
        // is called again.
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, false, this);
    }
    public CounterHolder pending;
    public Object result;
    public int label;
    public final CommentsRepository owner;
}
