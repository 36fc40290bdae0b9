/*
 * Continuation that keeps fetchHtmlPage's working values and label across suspensions; on resume
 * it stores the result and re-enters fetchHtmlPage with itself.
 */
package unnamed;

import java.util.ArrayList;

public final class DhSuspendContinuation extends ContinuationImpl2 {
   public ArrayList items;
   public ViewComponent lastCaller;
   public Object result;
   public HttpRequest iterator;
   public int label;
   public Counter6 step;
   public final PageFetchHelper owner;

   public DhSuspendContinuation(PageFetchHelper owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label is set before re-entry, and the lower bits are left as they were.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchHtmlPage(null, this);
   }
}
