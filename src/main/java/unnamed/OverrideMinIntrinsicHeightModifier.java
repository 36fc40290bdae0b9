/*
 * Layout modifier that measures and places its child unchanged but reports a fixed minimum
 * intrinsic height of 64 dp. Because that height is the only state and is constant, every instance
 * is equal, hashes the same and prints the same.
 */
package unnamed;

public final class OverrideMinIntrinsicHeightModifier implements IntrinsicHeightMeasurer {
   @Override
   public final MeasureResult measure(final ViewCreator scope, Measurable measurable, long constraints) {
      Placeable placeable = measurable.measure(constraints);
      int width = placeable.width;
      int height = placeable.height;
      // Width and height come straight from the measured child, so the modifier adds no size of
      // its own.
      return scope.create(width, height, ComposeDefaults.EMPTY, (new PlacementLambdaFactory(placeable, 14)));
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         result = false;
         if (other instanceof OverrideMinIntrinsicHeightModifier) {
            // The constant is compared with itself, so any two instances of this class are equal.
            boolean sameHeight = Dp.isEqual(64.0F, 64.0F);
            result = false;
            if (sameHeight) {
               result = true;
            }
         }
      }

      return result;
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
      // Converted with the scope's density: at density 2 this reports 128 pixels, whatever width
      // is passed.
      return scope.roundToPx(64.0F);
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(64.0F);
   }

   @Override
   public final String toString() {
      return StringFormatter.concat("OverrideMinIntrinsicHeightModifier(minHeight=", Dp.formatDp(64.0F), ")");
   }
}
