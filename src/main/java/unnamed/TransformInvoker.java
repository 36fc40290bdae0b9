/*
 * Places a single Placeable at offset (0, 0) in the given ItemMeasureScope; caseId 0 to 2 use
 * place, and every other value uses placeRelative.
 */
package unnamed;

public final class TransformInvoker extends AbstractFunctionBase implements UnaryFunction {
   public final int caseId;
   public final Placeable transform;

   public TransformInvoker(Placeable transform, int caseId) {
      super(1);
      this.caseId = caseId;
      this.transform = transform;
   }

   @Override
   public final Object invoke(Object input) {
      int caseId = this.caseId;
      // The same shared Unit is returned from every branch.
      Unit unit = Unit.INSTANCE;
      Placeable transform = this.transform;
      // Cases 0, 1 and 2 behave identically; only the default branch differs, by calling
      // placeRelative.
      switch (caseId) {
         case 0:
            ItemMeasureScope.place((ItemMeasureScope) input, transform, 0, 0);
            return unit;
         case 1:
            ItemMeasureScope.place((ItemMeasureScope) input, transform, 0, 0);
            return unit;
         case 2:
            ItemMeasureScope.place((ItemMeasureScope) input, transform, 0, 0);
            return unit;
         default:
            {
               ItemMeasureScope scope = (ItemMeasureScope) input;
               ItemMeasureScope.placeRelative(scope, transform, 0, 0);
               return unit;
            }
      }
   }
}
