/*
 * Builds a table, indexed by IterationEvent ordinal, that maps OnIterationFinish to 1 and every
 * other event to 0 for switch dispatch.
 */
package unnamed;

public abstract class EventSwitchMap {
   public static final int[] $SwitchMap$unnamed$IterationEvent;

   static {
      int[] map = new int[IterationEvent.values().length];
      try {
         map[IterationEvent.OnIterationFinish.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$unnamed$IterationEvent = map;
   }
}
