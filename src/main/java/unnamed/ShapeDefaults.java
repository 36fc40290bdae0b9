/*
 * Shared shape constants set once in the static initialiser: the full-corner shape token and
 * corner radii of 8 and 24.
 */
package unnamed;

public abstract class ShapeDefaults {
   public static final float smallCornerRadius;
   public static final float largeCornerRadius;
   public static final ShapeToken shape;

   static {
      ShapeToken cornerFull = ShapeToken.CornerFull;
      shape = cornerFull;
      smallCornerRadius = (float)8;
      largeCornerRadius = (float)24;
   }
}
