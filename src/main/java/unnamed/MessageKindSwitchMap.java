/*
 * Maps MessageKind ordinals to switch case numbers: MESSAGE to 1, ENUM to 2, and every other
 * ordinal stays 0.
 */
package unnamed;

public abstract class MessageKindSwitchMap {
   public static final int[] $SwitchMap$unnamed$MessageKind = new int[MessageKind.values().length];

   static {
      // NoSuchFieldError is ignored, so a missing constant leaves its slot at 0.
      try {
         $SwitchMap$unnamed$MessageKind[MessageKind.MESSAGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$MessageKind[MessageKind.ENUM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
