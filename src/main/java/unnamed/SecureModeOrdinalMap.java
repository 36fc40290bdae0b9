/*
 * Table of case numbers indexed by SecurityMode ordinal: SecureOff 1, SecureOn 2, Inherit 3, and 0
 * for any other constant.
 */
package unnamed;

public abstract class SecureModeOrdinalMap {
   public static final int[] $SwitchMap$unnamed$SecurityMode;

   // Maps SecurityMode ordinals to switch case indices.
   static {
      int[] ordinals = new int[SecurityMode.values().length];
      try {
         // Each write catches NoSuchFieldError, so a constant absent at run time leaves its slot 0
         // instead of failing class setup.
         ordinals[SecurityMode.SecureOff.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[SecurityMode.SecureOn.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[SecurityMode.Inherit.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$SecurityMode = ordinals;
   }
}
