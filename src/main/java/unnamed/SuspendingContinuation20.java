/*
 * Resumes a suspended loadReportData call on its Report: it stores the resumed result, sets the
 * sign bit of labelBits and calls loadReportData again with itself as the continuation.
 */
package unnamed;

public final class SuspendingContinuation20 extends Continuation2 {
   public Object result;
   public int labelBits;
   public final Report owner;

   public SuspendingContinuation20(Report owner, Continuation2 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.loadReportData(null, null, null, false, this);
   }
}
