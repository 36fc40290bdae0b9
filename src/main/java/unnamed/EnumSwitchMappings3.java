/*
 * Builds tables that map DisplayType and LabelPlacement ordinals to small case numbers, so
 * switches over these enums can branch on fixed ints. Each table is sized to the enum's current
 * constant count, and any ordinal left unmapped stays 0, which matches no case.
 */
package unnamed;

public abstract class EnumSwitchMappings3 {
   public static final int[] $SwitchMap$unnamed$DisplayType;
   public static final int[] $SwitchMap$unnamed$LabelPlacement;

   static {
      int[] displayTypes = new int[DisplayType.values().length];
      try {
         // Each mapping catches NoSuchFieldError, so a constant missing at run time leaves its
         // slot 0 and the later mappings still load.
         displayTypes[DisplayType.Default.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         displayTypes[DisplayType.Tag.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$DisplayType = displayTypes;
      int[] placements = new int[LabelPlacement.values().length];
      try {
         placements[LabelPlacement.Left.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         placements[LabelPlacement.Top.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         placements[LabelPlacement.None.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$LabelPlacement = placements;
   }
}
