/*
 * Wraps an Android LightingColorFilter built from two 64-bit color values converted to ARGB ints.
 * It keeps the original longs so that equality, hashing and text output use them rather than the
 * platform filter.
 */
package unnamed;

import android.graphics.LightingColorFilter;

public final class LightingFilter extends ColorFilterWrapper {
   public final long multiplyColor;
   public final long addColor;

   public LightingFilter(long multiplyColor, long addColor) {
      super(new LightingColorFilter(ColorUtils.toArgbInt(multiplyColor), ColorUtils.toArgbInt(addColor)));
      this.multiplyColor = multiplyColor;
      this.addColor = addColor;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LightingFilter)) {
         return false;
      } else {
         LightingFilter that = (LightingFilter)other;
         // The multiply colors are compared first, then the add colors, both through
         // ColorValue.colorEquals; the wrapped filter objects are never compared.
         if (!ColorValue.colorEquals(this.multiplyColor, that.multiplyColor)) {
            return false;
         } else {
            return ColorValue.colorEquals(this.addColor, that.addColor);
         }
      }
   }

   @Override
   public int hashCode() {
      int companionId = ColorValue.COMPANION_ID;
      int multiplyHash = Long.hashCode(this.multiplyColor);
      int addHash = Long.hashCode(this.addColor);
      // The hashes are combined with the usual multiplier 31: multiply hash 1 and add hash 2 give
      // 33.
      return multiplyHash * 31 + addHash;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("LightingColorFilter(multiply=");
      sb.append(ColorValue.toColorString(this.multiplyColor));
      sb.append(", add=");
      sb.append(ColorValue.toColorString(this.addColor));
      sb.append(')');
      return sb.toString();
   }
}
