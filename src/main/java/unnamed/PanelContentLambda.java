/*
 * Stored recomposition step for the panel content: it captures every argument of
 * ContentRenderer.panelContent and replays the call with the composer it is given.
 */
package unnamed;

import java.util.List;

public final class PanelContentLambda implements TwoArgFunction {
   public final Modifier2 $modifier;
   public final ContentAlignment $alignment;
   public final boolean $isDarkTheme;
   public final float $contentWidth;
   public final List $items;
   public final float $cornerRadius;
   public final float $maxContentHeight;
   public final int $$changed;

   public PanelContentLambda( final Modifier2 modifier, final ContentAlignment alignment, final boolean isDarkTheme, final float contentWidth, final List items, final float cornerRadius, final float maxContentHeight,
         final int $$changed) {
      this.$modifier = modifier;
      this.$alignment = alignment;
      this.$isDarkTheme = isDarkTheme;
      this.$contentWidth = contentWidth;
      this.$items = items;
      this.$cornerRadius = cornerRadius;
      this.$maxContentHeight = maxContentHeight;
      this.$$changed = $$changed;
   }

   @Override
   public Object invoke(final Object composer, final Object changed) {
      // The changed flags come from the captured $$changed with its lowest bit forced on before
      // updateChangedFlags adjusts them, not from the second argument, and the unit value is
      // always returned.
      ContentRenderer.panelContent(this.$modifier, this.$alignment, this.$isDarkTheme, this.$contentWidth, this.$items, this.$cornerRadius, this.$maxContentHeight, (ComposerState)composer,
            ComposeUtils.updateChangedFlags(this.$$changed | 0x1));
      return UnitValue.INSTANCE;
   }
}
