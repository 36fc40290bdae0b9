/*
 * UnaryFunction that fills a TextStyleBuilder from a captured TextStyleSpec. Mode 0 takes only the
 * font from that spec and copies the primary and secondary values from the builder's base style;
 * any other mode takes all three from the spec. Both paths apply a font size of 12 when a
 * ThemeHolder is given and 15 when it is null, and both return Unit.
 */
package unnamed;

public final class TextStyleApplier implements UnaryFunction {
   public final int mode;
   public final TextStyleSpec style;
   public final ThemeHolder colorStyle;

   public TextStyleApplier(TextStyleSpec style, ThemeHolder colorStyle, int mode) {
      this.mode = mode;
      this.style = style;
      this.colorStyle = colorStyle;
   }

   // Uses the font of the given style and the remaining values of the builder's base style
   private static UnitValue applyWithBaseValues(TextStyleSpec style, ThemeHolder colorStyle, TextStyleBuilder builder) {
      TextStyleSpec baseStyle = builder.baseStyle;
      float fontSize;
      // Only whether colorStyle is null matters, not what it holds; e.g. null gives 15.
      if (colorStyle != null) {
         fontSize = 12.0F;
      } else {
         fontSize = 15.0F;
      }

      FontFamilySpec.apply(builder.font, style.font, fontSize, 4);
      // Both values come from the builder's own base style, not from the captured spec.
      FormatReader.copyValue(builder.primaryValue, baseStyle.primaryValue, 0.0F, 6);
      FormatReader.copyValue(builder.secondaryValue, baseStyle.secondaryValue, 0.0F, 6);
      return UnitValue.INSTANCE;
   }

   private static UnitValue applyStyle(TextStyleSpec style, ThemeHolder colorStyle, TextStyleBuilder builder) {
      float fontSize;
      if (colorStyle != null) {
         fontSize = 12.0F;
      } else {
         fontSize = 15.0F;
      }

      FontFamilySpec.apply(builder.font, style.font, fontSize, 4);
      // Unlike applyWithBaseValues, the primary and secondary values here come from the captured
      // spec.
      FormatReader.copyValue(builder.primaryValue, style.primaryValue, 0.0F, 6);
      FormatReader.copyValue(builder.secondaryValue, style.secondaryValue, 0.0F, 6);
      return UnitValue.INSTANCE;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.mode) {
         case 0:
            return applyWithBaseValues(this.style, this.colorStyle, (TextStyleBuilder)input);
         default:
            return applyStyle(this.style, this.colorStyle, (TextStyleBuilder)input);
      }
   }
}
