/*
 * Style holder that reports the shape name "circle" and carries three Length values.
 */
package unnamed;

public final class CircleShape extends StyleHolder {
   public Length primaryBrush;
   public Length secondaryBrush;
   public Length shapeName;

   @Override
   public final String getShapeName() {
      return "circle";
   }
}
