/*
 * Maps LaunchStage ordinals to case numbers 1 to 3 for switches; each mapping catches
 * NoSuchFieldError, so a missing constant leaves its slot 0 and the others still load.
 */
package unnamed;

public abstract class LaunchStageSwitchMappings {
   public static final int[] $SwitchMap$unnamed$LaunchStage;

   static {
      int[] stages = new int[LaunchStage.values().length];
      try {
         stages[LaunchStage.INITIAL_DATA_FETCH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         stages[LaunchStage.LOGIN_PROCESS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         stages[LaunchStage.DEEP_LINKING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$LaunchStage = stages;
   }
}
