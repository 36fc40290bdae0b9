/*
 * Holds resume state for PageFetchHelper.fetchArSets: on resume it stores the result, sets the top
 * bit of label, and calls fetchArSets again with null arguments and itself.
 */
package unnamed;

public final class SuspendingContinuation22 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final PageFetchHelper owner;

    public SuspendingContinuation22(PageFetchHelper owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchArSets(null, null, this);
    }
}
