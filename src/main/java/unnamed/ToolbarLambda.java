/*
 * Two-argument callback that captures the settings for a themed icon button and, when invoked with
 * a composer, draws it through ToolbarUtilDefaults.ThemedIconButton.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ToolbarUtilDefaults;

public final class ToolbarLambda implements TwoArgFunction {
   public final ToolbarUtilDefaults toolbarDefaults;
   public final int selectedIndex;
   public final a27 content;
   public final Modifier2 colorScheme;
   public final boolean enabled;
   public final long duration;
   public final float width;
   public final float height;

   /**
    * Parameters map to fields by position: range to selectedIndex, preparedContentDuration to
    * duration, aspectRatio to width, backgroundElevation to height; spec is not stored.
    */
   public ToolbarLambda(ToolbarUtilDefaults toolbarDefaults, int range, a27 content, Modifier2 colorScheme, boolean enabled, long preparedContentDuration, float aspectRatio, float backgroundElevation, int spec) {
      this.toolbarDefaults = toolbarDefaults;
      this.selectedIndex = range;
      this.content = content;
      this.colorScheme = colorScheme;
      this.enabled = enabled;
      this.duration = preparedContentDuration;
      this.width = aspectRatio;
      this.height = backgroundElevation;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      gk3 composer = (gk3)composerArg;
      ((Integer)changedArg).getClass();
      // The incoming changed value is only type-checked; the fixed mask passed through
      // updateChangedFlags is used instead of it.
      int changedFlags = ComposeUtils.updateChangedFlags(100663297);
      a27 sizingMode = this.content;
      ToolbarUtilDefaults toolbarDefaults = this.toolbarDefaults;
      toolbarDefaults.ThemedIconButton(selectedIndex, sizingMode, this.colorScheme, this.enabled, this.duration, this.width, this.height, composer, changedFlags);
      // The callback's result is always the unit value.
      return UnitValue.INSTANCE;
   }
}
