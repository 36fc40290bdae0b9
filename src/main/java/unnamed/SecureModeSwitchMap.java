/*
 * Table mapping each SecurePolicy ordinal to a 1-based case number for switches; each entry's
 * NoSuchFieldError catch leaves that slot 0 if the constant is absent at run time.
 */
package unnamed;

public abstract class SecureModeSwitchMap {
   public static final int[] $SwitchMap$unnamed$SecurePolicy;

   static {
      int[] ordinals = new int[SecurePolicy.values().length];
      try {
         ordinals[SecurePolicy.SecureOff.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SecurePolicy.SecureOn.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SecurePolicy.Inherit.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$SecurePolicy = ordinals;
   }
}
