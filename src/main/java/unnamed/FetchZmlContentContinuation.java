/*
 * Serves as the continuation for PageFetchHelper.fetchZmlContent: invokeSuspend stores the resumed
 * result, sets the sign bit of label and calls that method again with itself.
 */
package unnamed;

public final class FetchZmlContentContinuation extends ContinuationBase {
    public SpilledState spilled;
    public Object result;
    public int label;
    public final PageFetchHelper helper;

    public FetchZmlContentContinuation(PageFetchHelper helper, ContinuationBase completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.helper.fetchZmlContent(null, this);
    }
}
