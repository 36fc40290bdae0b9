/*
 * Applies a number from valueProvider as both the width and the height of a ScalableView, resets
 * its fraction to the shared default, and returns UnitValue.INSTANCE. All four branches run the
 * same steps, so the value of branch does not change the outcome.
 */
package unnamed;

public final class ValueApplier implements UnaryFunction {
   public final int branch;
   /**
    * Read twice per call, once for the width and once for the height; it must hold a Number.
    */
   public final ValueHolder3 valueProvider;

   public ValueApplier(ValueHolder3 valueProvider, int branch) {
      this.branch = branch;
      this.valueProvider = valueProvider;
   }

   @Override
   public final Object invoke(Object p0) {
      switch (this.branch) {
         case 0: {
            // The argument must be a Scalable that is also a ScalableView, or the casts fail; a
            // null argument fails at getClass.
            Scalable scope = (Scalable) p0;
            scope.getClass();
            float scale = ((Number) this.valueProvider.getValue()).floatValue();
            ScalableView view = (ScalableView) scope;
            view.setWidth(scale);
            view.setHeight(((Number) this.valueProvider.getValue()).floatValue());
            view.setFraction(FractionUtils.defaultFraction);
            break;
         }
         case 1: {
            Scalable scope = (Scalable) p0;
            scope.getClass();
            float scale = ((Number) this.valueProvider.getValue()).floatValue();
            ScalableView view = (ScalableView) scope;
            view.setWidth(scale);
            view.setHeight(((Number) this.valueProvider.getValue()).floatValue());
            view.setFraction(FractionUtils.defaultFraction);
            break;
         }
         case 2: {
            Scalable scope = (Scalable) p0;
            scope.getClass();
            float scale = ((Number) this.valueProvider.getValue()).floatValue();
            ScalableView view = (ScalableView) scope;
            view.setWidth(scale);
            view.setHeight(((Number) this.valueProvider.getValue()).floatValue());
            view.setFraction(FractionUtils.defaultFraction);
            break;
         }
         default: {
            Scalable scope = (Scalable) p0;
            scope.getClass();
            float scale = ((Number) this.valueProvider.getValue()).floatValue();
            ScalableView view = (ScalableView) scope;
            view.setWidth(scale);
            view.setHeight(((Number) this.valueProvider.getValue()).floatValue());
            view.setFraction(FractionUtils.defaultFraction);
         }
      }

      return UnitValue.INSTANCE;
   }
}
