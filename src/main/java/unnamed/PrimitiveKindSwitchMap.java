/*
 * Builds a table from PrimitiveKind ordinals to switch case numbers 1 through 8, in the order
 * BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE.
 */
package unnamed;

public abstract class PrimitiveKindSwitchMap {
   public static final int[] $SwitchMap$unnamed$PrimitiveKind;

   static {
      // Sized from values(), so any constant not assigned below keeps case number 0.
      int[] mapping = new int[PrimitiveKind.values().length];
      try {
         // Each entry sits in its own try block, so a constant missing at run time skips only its
         // own slot.
         mapping[PrimitiveKind.BOOLEAN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PrimitiveKind.CHAR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PrimitiveKind.BYTE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PrimitiveKind.SHORT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PrimitiveKind.INT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PrimitiveKind.FLOAT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PrimitiveKind.LONG.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PrimitiveKind.DOUBLE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$PrimitiveKind = mapping;
   }
}
