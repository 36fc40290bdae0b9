/*
 * Maps RecordingState ordinals to switch case numbers: Recording maps to 1, Paused to 2, and any
 * other constant to 0.
 */
package unnamed;

public abstract class RecordingStateSwitchMap {
   public static final int[] $SwitchMap$unnamed$RecordingState;

   static {
      int[] map = new int[RecordingState.values().length];
      try {
         // Catching NoSuchFieldError leaves a missing constant's slot at 0 instead of failing
         // class initialisation.
         map[RecordingState.Recording.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[RecordingState.Paused.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$RecordingState = map;
   }
}
