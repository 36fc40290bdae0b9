/*
 * Resume state for the owner's static getStoredId. invokeSuspend stores the incoming result, sets
 * the top bit of label, and re-enters getStoredId with this object as its continuation.
 */
package unnamed;

public final class OwnerResumeState extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final AppticsStorage owner;

    public OwnerResumeState(AppticsStorage appticsStorage, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = appticsStorage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppticsStorage.getStoredId(this.owner, null, this);
    }
}
