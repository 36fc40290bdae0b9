/*
 * Packs a density and a font scale into one long and prints them back. UNSPECIFIED packs two NaN
 * values.
 */
package unnamed;

public abstract class InlineDensity {
   public static final int stability;
   public static final long UNSPECIFIED;

   static {
      stability = 0;
      UNSPECIFIED = constructor_impl(Float.NaN, Float.NaN);
   }

   // Packs density into the high 32 bits and fontScale into the low 32 bits.
   public static long constructor_impl(float density, float fontScale) {
      long densityBits = Float.floatToRawIntBits(density);
      // The mask stops fontScale's sign bit from spreading into the high half; without it a
      // negative fontScale would set all upper 32 bits.
      return Float.floatToRawIntBits(fontScale) & 0xffffffffL | densityBits << 32;
   }

   public static String describe(long packed) {
      // Shifting and casting to int recovers the high half exactly whatever its sign, and the mask
      // recovers the low half.
      return "InlineDensity(density=" + Float.intBitsToFloat((int) (packed >> 32)) + ", fontScale="
              + Float.intBitsToFloat((int) (packed & 0xffffffffL)) + ")";
   }
}
