/*
 * A continuation for PagedLoader.loadPage: invokeSuspend stores the resumed result and sets
 * label's sign bit, then re-enters loadPage with 0 and this continuation.
 */
package unnamed;

public final class PagedLoadContinuation extends ContinuationImpl2 {
    public long savedLong;
    public Object result;
    public int label;
    public final PagedLoader outer;

    public PagedLoadContinuation(PagedLoader pagedLoader, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.outer = pagedLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadPage(0L, this);
    }
}
