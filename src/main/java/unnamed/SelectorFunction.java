/*
 * Function whose result depends only on kind. The input is cast to SelectorInput, and the owner is
 * wrapped in a new CleanupTask.
 */
package unnamed;

public final class SelectorFunction implements UnaryFunction {
   public final Animatable3 owner;
   // selects which task variant invoke() creates
   public final int kind;

   public SelectorFunction(Animatable3 owner, int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object input) {
      Object result = null;
      SelectorInput selectorInput;
      Animatable3 target;
      switch(this.kind) {
      case 0:
         // A non-null input of another type throws ClassCastException, while null passes the cast.
         selectorInput = (SelectorInput)input;
         target = this.owner;
         // kind 0 gives variant 1, and every other kind gives variant 0.
         result = new CleanupTask(target, 1);
         break;
      default:
         selectorInput = (SelectorInput)input;
         target = this.owner;
         result = new CleanupTask(target, 0);
      }

      return result;
   }
}
