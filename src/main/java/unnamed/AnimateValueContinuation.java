/*
 * Keeps the state of a suspended ViewAnimator3.animateValue call (result, label and the f field)
 * and resumes that call when invokeSuspend runs.
 */
package unnamed;

public final class AnimateValueContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public UnaryFunction f;
   public final ViewAnimator3 host;

   public AnimateValueContinuation(ViewAnimator3 $receiver, ContinuationImpl2 $completion) {
      super($completion);
      this.host = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // the sign bit marks this continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      // Re-enters animateValue with null, 0.0F and null for the other parameters and this object
      // as the last argument, and returns whatever that call returns.
      return this.host.animateValue(null, 0.0F, null, this);
   }
}
