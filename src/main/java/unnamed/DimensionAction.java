/*
 * No-argument action that reads a width and a height from two ValueHolder3 objects and passes
 * them, in that order, to callback; invoke always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class DimensionAction implements NoArgFunction {
   public final TwoArgFunction callback;
   public final int mode;
   public final ValueHolder3 widthValue;
   public final ValueHolder3 heightValue;

   public DimensionAction(TwoArgFunction callback, ValueHolder3 widthValue, ValueHolder3 heightValue, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.widthValue = widthValue;
      this.heightValue = heightValue;
   }

   // Mode 0 passes numeric values straight through; other modes parse text input
   // and only report sizes that are both positive.
   @Override
   public final Object invoke() {
      int mode = this.mode;
      UnitValue unit = UnitValue.INSTANCE;
      ValueHolder3 heightValue = this.heightValue;
      ValueHolder3 widthValue = this.widthValue;
      TwoArgFunction callback = this.callback;
      switch(mode) {
      case 0:
         // Mode 0 casts both values to Number and truncates with intValue, so 12.7 gives 12. It
         // calls callback even for zero or negative sizes.
         callback.invoke(((Number)widthValue.getValue()).intValue(), ((Number)heightValue.getValue()).intValue());
         return unit;
      default:
         // Text that fails to parse counts as 0. For example, width "120" with height "abc" gives
         // 120 and 0, so the check below skips callback.
         Integer parsedWidth = StringUtils2.toIntOrNull((String)widthValue.getValue());
         int height = 0;
         int width;
         if (parsedWidth != null) {
            width = parsedWidth;
         } else {
            width = 0;
         }

         Integer parsedHeight = StringUtils2.toIntOrNull((String)heightValue.getValue());
         if (parsedHeight != null) {
            height = parsedHeight;
         }

         if (width > 0 && height > 0) {
            callback.invoke(width, height);
         }

         return unit;
      }
   }
}
