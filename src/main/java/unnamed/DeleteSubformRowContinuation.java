/*
 * Keeps the state of a suspended FormApiClient.deleteSubformRow call, including the f field, and
 * resumes that call when invokeSuspend runs.
 */
package unnamed;

public final class DeleteSubformRowContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public FormField f;
   public final FormApiClient host;

   public DeleteSubformRowContinuation(FormApiClient $receiver, ContinuationImpl2 $completion) {
      super($completion);
      this.host = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // the sign bit marks this continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      // Re-enters deleteSubformRow with null for four parameters, 0 for the int and this object as
      // the last argument.
      return this.host.deleteSubformRow(null, null, null, 0, null, this);
   }
}
