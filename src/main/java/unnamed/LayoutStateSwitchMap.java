/*
 * Maps each LayoutPhase ordinal to a case number: LookaheadMeasuring 1, Measuring 2,
 * LookaheadLayingOut 3, LayingOut 4 and Idle 5. The array is sized from values(), so any other
 * constant keeps 0. Each store sits in its own try, so a constant absent at runtime skips only its
 * own slot.
 */
package unnamed;

// Ordinal lookup table for switches over LayoutPhase.
public abstract class LayoutStateSwitchMap {
   public static final int[] $SwitchMap$unnamed$LayoutPhase;

   static {
      int[] ordinals = new int[LayoutPhase.values().length];
      try {
         ordinals[LayoutPhase.LookaheadMeasuring.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[LayoutPhase.Measuring.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[LayoutPhase.LookaheadLayingOut.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[LayoutPhase.LayingOut.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[LayoutPhase.Idle.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$LayoutPhase = ordinals;
   }
}
