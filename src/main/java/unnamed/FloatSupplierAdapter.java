/*
 * Adapts a Function0 to FloatSupplier by converting the number it returns to a float, and treats
 * two adapters as equal when they wrap equal functions.
 */
package unnamed;

public final class FloatSupplierAdapter implements FloatSupplier, FunctionProvider {
   public final Function0 delegate;

   public FloatSupplierAdapter(Function0 delegate) {
      this.delegate = delegate;
   }

   @Override
   public final BaseFunction getFunction() {
      return (BaseFunction)this.delegate;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Any object that is both a FloatSupplier and a FunctionProvider can compare equal, not just
      // this class.
      if (other instanceof FloatSupplier && other instanceof FunctionProvider) {
         result = MediaUtils2.areEqual(this.getFunction(), ((FunctionProvider)other).getFunction());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.getFunction().hashCode();
   }

   @Override
   public final float invoke() {
      // A result that is not a Number fails with ClassCastException; an Integer 3 becomes 3.0f.
      return ((Number)this.delegate.invoke()).floatValue();
   }
}
