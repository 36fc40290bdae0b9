/*
 * Builds two lookup tables from enum ordinals to switch case numbers. ThemeMode NONE, LIGHT and
 * DARK map to 1, 2 and 3, and AppEnvironment DEVELOPMENT, STAGE and PRODUCTION map to 1, 2 and 3.
 * Any other constant maps to 0.
 */
package unnamed;

public abstract class ThemeEnvironmentSwitchMap {
   public static final int[] $SwitchMap$unnamed$ThemeMode = new int[ThemeMode.values().length];
   public static final int[] $SwitchMap$unnamed$AppEnvironment;

   static {
      // Each assignment is guarded on its own, so a missing enum constant only leaves its own slot
      // at 0.
      try {
         $SwitchMap$unnamed$ThemeMode[ThemeMode.NONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ThemeMode[ThemeMode.LIGHT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ThemeMode[ThemeMode.DARK.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // The environment table is sized here, after the theme table's entries are filled.
      $SwitchMap$unnamed$AppEnvironment = new int[AppEnvironment.values().length];
      try {
         $SwitchMap$unnamed$AppEnvironment[AppEnvironment.DEVELOPMENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AppEnvironment[AppEnvironment.STAGE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AppEnvironment[AppEnvironment.PRODUCTION.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
