/*
 * Deferred call that, when invoked, reads holder's current value and passes it to function, then
 * returns Unit.
 */
package unnamed;

public final class LazyValueLambda implements Function0 {
   public final int caseIndex;
   public final UnaryFunction function;
   public final ValueHolder3 holder;

   public LazyValueLambda(UnaryFunction function, ValueHolder3 holder, int caseIndex) {
      this.caseIndex = caseIndex;
      this.function = function;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      // Every caseIndex takes the same steps. The value is read at invoke time, not at
      // construction, and function's result is discarded.
      switch (this.caseIndex) {
         case 0:
            UnaryFunction firstFunction = this.function;
            ValueHolder3 firstHolder = this.holder;
            firstFunction.invoke(firstHolder.getValue());

            return UnitValue.INSTANCE;
         default:
            UnaryFunction otherFunction = this.function;
            ValueHolder3 otherHolder = this.holder;
            otherFunction.invoke(otherHolder.getValue());

            return UnitValue.INSTANCE;
      }
   }
}
