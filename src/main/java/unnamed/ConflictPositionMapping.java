/*
 * Maps each ConflictPosition ordinal to a fixed case number from 1 to 3 for switch dispatch; any
 * slot not assigned stays 0.
 */
package unnamed;

public abstract class ConflictPositionMapping {
   public static final int[] $SwitchMap$unnamed$ConflictPosition = new int[ConflictPosition.values().length];

   static {
      // Each assignment is guarded, so a constant missing at run time raises NoSuchFieldError,
      // which is swallowed and leaves that slot at 0.
      try {
         $SwitchMap$unnamed$ConflictPosition[ConflictPosition.OUT_IN_IN_POSITION.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$unnamed$ConflictPosition[ConflictPosition.IN_IN_OUT_POSITION.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$unnamed$ConflictPosition[ConflictPosition.NO_CONFLICT.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
