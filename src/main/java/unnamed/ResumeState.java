/*
 * Continuation record for CustomerPortalHelper.invokeTimed. invokeSuspend stores the result, sets
 * the top bit of label, and calls invokeTimed again with this object, passing null for the other
 * two arguments.
 */
package unnamed;

public final class ResumeState extends ContinuationImpl2 {
   public Object result;
   public long savedLong;
   public String savedString;
   public ArityContinuation savedContinuation;
   public int label;
   public final CustomerPortalHelper helper;

   public ResumeState(CustomerPortalHelper helper, ContinuationImpl2 completion) {
      super(completion);
      this.helper = helper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.helper.invokeTimed(null, null, this);
   }
}
