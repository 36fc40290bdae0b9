/*
 * Maps TypeCombinationMode ordinals to switch case numbers: common super type to 1, intersection
 * type to 2, anything else to 0.
 */
package unnamed;

public abstract class TypeKindSwitchMap {
   public static final int[] $SwitchMap$unnamed$TypeCombinationMode;

   static {
      int[] ordinals = new int[TypeCombinationMode.values().length];
      // A missing constant is skipped, leaving its slot 0.
      try {
         ordinals[TypeCombinationMode.COMMON_SUPER_TYPE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[TypeCombinationMode.INTERSECTION_TYPE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$TypeCombinationMode = ordinals;
   }
}
