/*
 * Holds the suspended locals of PageFetchHelper.fetchPageData across resumptions, in the fields
 * region, paging, report, dispatch and elapsed. invokeSuspend saves the result, sets the top bit
 * of state, and calls fetchPageData again with null arguments and this continuation.
 */
package unnamed;

public final class PageFetchHelperContinuation extends ContinuationImpl2 {
    public final PageFetchHelper helper;
    public ApiRegion region;
    public BaseRecord2 paging;
    public FieldFormatter report;
    public DispatchLambda6 dispatch;
    public int state;
    public Object result;
    public long elapsed;

    public PageFetchHelperContinuation(PageFetchHelper obj, ContinuationImpl2 completion) {
        super(completion);
        this.helper = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ((PageFetchHelper) this.helper).fetchPageData(null, null, null, null, null, this);
    }
}
