/*
 * Appends a percent-of-size width or height element to a modifier chain. A fraction of exactly 1
 * reuses a shared element, and any other fraction allocates a new ElevationNodeElement with the
 * matching orientation and label.
 */
package unnamed;

public abstract class PercentSizeModifiers {
   public static final ElevationNodeElement percentWidthSpec;
   public static final ElevationNodeElement percentHeightSpec;

   public static final Modifier2 withPercentHeight(Modifier2 $this$withPercentHeight, float fraction) {
      ElevationNodeElement element;
      // The float comparison is exact: only 1.0F reuses percentHeightSpec, while 0.999F gets an
      // element of its own.
      if (fraction != 1.0F) {
         element = new ElevationNodeElement(Orientation3.Vertical, fraction, "percentHeight");
      } else {
         element = percentHeightSpec;
      }

      return $this$withPercentHeight.then(element);
   }

   public static final Modifier2 withPercentWidth(Modifier2 $this$withPercentWidth, float fraction) {
      ElevationNodeElement element;
      if (fraction != 1.0F) {
         element = new ElevationNodeElement(Orientation3.Horizontal, fraction, "percentWidth");
      } else {
         element = percentWidthSpec;
      }

      return $this$withPercentWidth.then(element);
   }

   static {
      // The shared full-size elements are built once, when the class loads.
      percentWidthSpec = new ElevationNodeElement(Orientation3.Horizontal, 1.0F, "percentWidth");
      percentHeightSpec = new ElevationNodeElement(Orientation3.Vertical, 1.0F, "percentHeight");
   }
}
