/*
 * Maps each xxe constant's ordinal to a case number (ADDING 1, REMOVING 2, NONE 3); any constant
 * not listed keeps 0.
 */
package unnamed;

public abstract class ChangeKindMappings {
   public static final int[] $SwitchMap$unnamed$xxe;

   static {
      int[] mapping = new int[xxe.values().length];
      // If a constant is absent at run time, the NoSuchFieldError is swallowed and its slot stays
      // 0.
      try {
         mapping[xxe.ADDING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[xxe.REMOVING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[xxe.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$xxe = mapping;
   }
}
