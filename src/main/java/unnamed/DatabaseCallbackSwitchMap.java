/*
 * Holds an int array, indexed by DatabaseCallbackEvent ordinal, that maps ON_CONFIGURE, ON_CREATE,
 * ON_UPGRADE, ON_DOWNGRADE and ON_OPEN to 1 through 5. Any other entry stays 0.
 */
package unnamed;

public abstract class DatabaseCallbackSwitchMap {
   public static final int[] $SwitchMap$unnamed$DatabaseCallbackEvent;

   static {
      int[] ordinals = new int[DatabaseCallbackEvent.values().length];
      // Each assignment has its own try, so a NoSuchFieldError for one constant leaves that entry
      // 0 without skipping the others.
      try {
         ordinals[DatabaseCallbackEvent.ON_CONFIGURE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[DatabaseCallbackEvent.ON_CREATE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[DatabaseCallbackEvent.ON_UPGRADE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[DatabaseCallbackEvent.ON_DOWNGRADE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[DatabaseCallbackEvent.ON_OPEN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$DatabaseCallbackEvent = ordinals;
   }
}
