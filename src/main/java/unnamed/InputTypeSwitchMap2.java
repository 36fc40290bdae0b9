/*
 * Maps AttributeValueType constants to the case numbers 1 to 7 used by a switch over that enum.
 */
package unnamed;

public abstract class InputTypeSwitchMap2 {
   /**
    * Indexed by ordinal and sized to the enum's constant count; any constant not assigned below
    * keeps the default 0.
    */
   public static final int[] $SwitchMap$unnamed$AttributeValueType = new int[AttributeValueType.values().length];

   static {
      // Each store has its own try, so a constant absent at run time throws NoSuchFieldError and
      // leaves only its own entry at 0.
      try {
         $SwitchMap$unnamed$AttributeValueType[AttributeValueType.INT_TYPE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AttributeValueType[AttributeValueType.FLOAT_TYPE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AttributeValueType[AttributeValueType.COLOR_DRAWABLE_TYPE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AttributeValueType[AttributeValueType.COLOR_TYPE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AttributeValueType[AttributeValueType.STRING_TYPE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AttributeValueType[AttributeValueType.BOOLEAN_TYPE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$AttributeValueType[AttributeValueType.DIMENSION_TYPE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
