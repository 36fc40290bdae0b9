/*
 * Lookup table from FrameState ordinal to case numbers 1 to 4 for switches over FrameState. Each
 * assignment catches NoSuchFieldError, so a missing constant leaves its slot at 0.
 */
package unnamed;

public abstract class FrameStateSwitchMap {
   public static final int[] $SwitchMap$unnamed$FrameState;

   static {
      int[] values = new int[FrameState.values().length];
      try {
         values[FrameState.STARTED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         values[FrameState.FRAME_INFO_COMPLETE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         values[FrameState.STREAM_RESULTS_COMPLETE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         values[FrameState.COMPLETE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$FrameState = values;
   }
}
