/*
 * Paints one solid color over the whole draw area, honoring an alpha and an optional color filter
 * that callers can set through b and c before drawing. Equality and hashing depend only on the
 * color, so two painters with different alpha or filter still compare equal.
 */
package unnamed;

public final class ColorPainter extends gyb {

   public final long color;
   public float alpha = 1.0F;
   public f93 colorFilter;
   public final long intrinsicSize = 9205357640488583168L;


   public ColorPainter(long color) {
      this.color = color;
   }

   @Override
   public final long h() {
      return this.intrinsicSize;
   }

   @Override
   public final void i(DrawScope2 scope) {
      float alpha = this.alpha;
      f93 colorFilter = this.colorFilter;
      DrawScope2.fillRect(scope, this.color, 0L, 0L, alpha, null, colorFilter, 0, 86);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ColorPainter)) {
         return false;
      } else {
         long otherColor = ((ColorPainter)other).color;
         return !Color2.areEqual(this.color, otherColor)?false:true;
      }
   }

   @Override
   public final int hashCode() {
      // Reads the color class's static field before hashing; the value is not used
      int initFlag = Color2.INIT_FLAG;
      return Long.hashCode(this.color);
   }

   @Override
   public final boolean b(float alpha) {
      // Returns true after storing the alpha; i reads the stored alpha and filter on every draw.
      this.alpha = alpha;
      return true;
   }

   @Override
   public final boolean c(f93 colorFilter) {
      this.colorFilter = colorFilter;
      return true;
   }

   @Override
   public final String toString() {
      return TextJoin.join("ColorPainter(color=", Color2.toDisplayString(this.color), ")");
   }
}
