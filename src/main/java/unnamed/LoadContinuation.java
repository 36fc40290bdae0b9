/*
 * Resume point for the suspending SortFieldFormatter.load call: it keeps the resumed result and a
 * label, and invokeSuspend calls load again with this continuation.
 */
package unnamed;

public final class LoadContinuation extends ContinuationBase {
    public Object result;
    public int label;

    public LoadContinuation(CoroutineContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return SortFieldFormatter.load(null, null, null, this);
    }
}
