/*
 * Maps each Orientation ordinal to a switch case number, Vertical 1 and Horizontal 2; catching
 * NoSuchFieldError keeps the table usable when a constant is absent at run time.
 */
package unnamed;

public abstract class OrientationSwitchMap {
   public static final int[] $SwitchMap$unnamed$Orientation;

   static {
      int[] mapping = new int[Orientation.values().length];
      try {
         mapping[Orientation.Vertical.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[Orientation.Horizontal.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$Orientation = mapping;
   }
}
