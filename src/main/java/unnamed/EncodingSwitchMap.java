/*
 * Maps TextEncoding ordinals to switch labels: ascii to 1, utf to 2, and every other constant to
 * 0. A missing constant is skipped through NoSuchFieldError.
 */
package unnamed;

public abstract class EncodingSwitchMap {
   public static final int[] $SwitchMap$unnamed$TextEncoding = new int[TextEncoding.values().length];

   static {
      try {
         $SwitchMap$unnamed$TextEncoding[TextEncoding.ascii.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$TextEncoding[TextEncoding.utf.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
