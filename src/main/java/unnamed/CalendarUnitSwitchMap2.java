/*
 * Maps CalendarUnit ordinals to case numbers 1, 2 and 3 for MONTH, WEEK and DAY, and any other
 * constant stays 0. Each store is guarded on its own, so a constant that is absent at runtime only
 * leaves its own slot at 0.
 */
package unnamed;

// Ordinal lookup table for switches over CalendarUnit.
public abstract class CalendarUnitSwitchMap2 {
   public static final int[] $SwitchMap$unnamed$CalendarUnit;

   static {
      int[] ordinals = new int[CalendarUnit.values().length];
      try {
         ordinals[CalendarUnit.MONTH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[CalendarUnit.WEEK.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[CalendarUnit.DAY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$CalendarUnit = ordinals;
   }
}
