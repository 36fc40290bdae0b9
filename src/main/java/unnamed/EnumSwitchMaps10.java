/*
 * Builds lookup tables from enum ordinal to a small case number for DisplayStyle and
 * LabelPosition, numbering their constants from 1. Catching NoSuchFieldError lets a table still
 * build if a constant is missing at runtime.
 */
package unnamed;

public abstract class EnumSwitchMaps10 {
   public static final int[] $SwitchMap$unnamed$DisplayStyle;
   public static final int[] $SwitchMap$unnamed$LabelPosition;

   static {
      // Sized by values().length so every ordinal is a valid index; slots left at 0 match no case.
      int[] styles = new int[DisplayStyle.values().length];

      try {
         styles[DisplayStyle.Default.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         styles[DisplayStyle.Inline.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$unnamed$DisplayStyle = styles;

      int[] positions = new int[LabelPosition.values().length];

      try {
         positions[LabelPosition.Left.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         positions[LabelPosition.Top.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         positions[LabelPosition.None.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$unnamed$LabelPosition = positions;
   }
}
