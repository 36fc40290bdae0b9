/*
 * Holds resumption state for PageFetchHelper.executeZmlFunction. invokeSuspend stores the incoming
 * result, sets the top bit of label, and re-enters executeZmlFunction with itself and null for the
 * other four arguments.
 */
package unnamed;

public final class PageFetchContinuation extends ContinuationImpl2 {
  public int label;
  public Object result;
  public final PageFetchHelper owner;

  public PageFetchContinuation(PageFetchHelper pageFetchHelper, ContinuationImpl2 continuationImpl) {
    super(continuationImpl);
    this.owner = pageFetchHelper;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    this.label |= Integer.MIN_VALUE;
    return this.owner.executeZmlFunction(this, null, null, null, null);
  }
}
