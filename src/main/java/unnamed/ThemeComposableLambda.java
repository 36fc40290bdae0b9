/*
 * Deferred composable call that renders an icon layout, with kind choosing the renderer. Kind 0
 * uses NewThemeGeneralUIUtil.drawIconLayout and any other kind uses
 * NewThemeIconLayoutUI.ThemedIconLayout. Both receive the three stored ints, the composer and the
 * derived changed flags.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeGeneralUIUtil;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeIconLayoutUI;

public final class ThemeComposableLambda implements TwoArgFunction {
   public final int kind;
   public final int third;
   public final int second;
   public final int first;
   /**
    * Must be an instance of the class that matches kind; otherwise the cast in invoke throws
    * ClassCastException.
    */
   public final Object target;
   public final int changed;

   public ThemeComposableLambda(Object target, int first, int second, int third, int changed, int kind) {
      this.kind = kind;
      this.target = target;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      UiComposer composer = (UiComposer) composerArg;
      switch(this.kind) {
      // Both branches OR 1 into the stored changed flags before calling updateChangedFlags;
      // changedArg is never read.
      case 0:
         ((NewThemeGeneralUIUtil)this.target).drawIconLayout(this.first, this.second, this.third, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
         return UnitValue.INSTANCE;
      default:
         ((NewThemeIconLayoutUI)this.target).ThemedIconLayout(this.first, this.second, this.third, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
         return UnitValue.INSTANCE;
      }
   }
}
