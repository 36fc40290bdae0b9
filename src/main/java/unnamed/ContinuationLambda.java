/*
 * Wraps a one-argument block as a suspendable two-argument lambda, with kind choosing how the
 * stored value reaches the block. invoke calls create to build a fresh instance bound to the
 * argument and completion, then runs invokeSuspend on it with unit. Kinds 0 and 1 read the current
 * value from a ValueSource and return the block's result; kind 2 passes a CallbackScope directly
 * and returns unit.
 */
package unnamed;

public final class ContinuationLambda extends kgf implements TwoArgFunction {
   /**
    * Set by create on each fresh instance; holds the ValueSource or CallbackScope that
    * invokeSuspend later reads.
    */
   public Object value;
   // Selects which of the merged lambda bodies runs
   public final int kind;
   public final UnaryFunction block;

   public ContinuationLambda(int kind, av3 completion, UnaryFunction block) {
      super(2, completion);
      this.kind = kind;
      this.block = block;
   }

   @Override
   public final av3 create(Object value, av3 completion) {
      int kind = this.kind;
      UnaryFunction block = this.block;
      switch (kind) {
      case 0: {
         ContinuationLambda lambda = new ContinuationLambda(0, completion, block);
         lambda.value = value;
         return lambda;
      }
      case 1: {
         ContinuationLambda lambda = new ContinuationLambda(1, completion, block);
         lambda.value = value;
         return lambda;
      }
      default: {
         // The two-argument constructor fixes kind at 2, so any kind above 1 becomes 2 on the new
         // instance.
         ContinuationLambda lambda = new ContinuationLambda(block, completion);
         lambda.value = value;
         return lambda;
      }
      }
   }

   @Override
   public final Object invoke(Object argument, Object completion) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      switch (kind) {
      case 0:
         return ((ContinuationLambda) create((ValueSource) argument, (av3) completion)).invokeSuspend(unit);
      case 1:
         return ((ContinuationLambda) create((ValueSource) argument, (av3) completion)).invokeSuspend(unit);
      default: {
         ((ContinuationLambda) create((CallbackScope) argument, (av3) completion)).invokeSuspend(unit);
         return unit;
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      UnaryFunction block = this.block;
      switch (kind) {
      case 0: {
         AppCompatTheme__AppCompatTextViewKt.checkResult(result);
         ValueSource source = (ValueSource) this.value;
         source.getClass();
         // The stored source must be a ValueSourceImpl, or this cast throws ClassCastException.
         return block.invoke(((ValueSourceImpl) source).current());
      }
      case 1: {
         AppCompatTheme__AppCompatTextViewKt.checkResult(result);
         ValueSource source = (ValueSource) this.value;
         source.getClass();
         return block.invoke(((ValueSourceImpl) source).current());
      }
      default: {
         AppCompatTheme__AppCompatTextViewKt.checkResult(result);
         block.invoke((CallbackScope) this.value);
         return UnitValue.INSTANCE;
      }
      }
   }

   public ContinuationLambda(UnaryFunction block, av3 completion) {
      super(2, completion);
      this.kind = 2;
      this.block = block;
   }
}
