/*
 * Resumes the helper's resumeIndex: it stores the incoming result, sets the top bit of label, then
 * calls resumeIndex again, passing itself.
 */
package unnamed;

public final class CacheIndexContinuation extends ContinuationImpl2 { public Object result; public int label; public final CacheIndexHelper helper;
  public CacheIndexContinuation(CacheIndexHelper helper, ContinuationImpl2 inner) { super(inner); this.helper = helper; }
  @Override
  public final Object invokeSuspend(Object result) { this.result = result; this.label |= 0x80000000; return this.helper.resumeIndex(null, null, this); }
}
