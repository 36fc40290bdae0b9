/*
 * Adapts a DispatchLambda4 to InputHandler: apply passes only the target on and returns the int
 * value unchanged.
 */
package unnamed;

public final class FunctionWrapper implements InputHandler {
   public final DispatchLambda4 function;

   public FunctionWrapper(DispatchLambda4 function) {
      this.function = function;
   }

   @Override
   public final Object apply(ActionTarget target, CharSequence sequence, int value) {
      this.function.invoke(target);
      return value;
   }

}
