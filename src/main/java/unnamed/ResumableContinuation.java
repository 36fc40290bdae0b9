/*
 * Continuation that stores the resumed result, sets the top bit of label with Integer.MIN_VALUE
 * while keeping its low bits, then re-enters AffineTransformation.execute with itself.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationImpl2 {
   public int label;
   public Object result;

   public ResumableContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return AffineTransformation.execute(null, this);
   }
}
