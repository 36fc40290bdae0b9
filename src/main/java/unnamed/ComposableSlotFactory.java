/*
 * Captures every argument of a ChatAgentUi.LabelText call so the call can be run again later with
 * whatever composer it is given. invoke ignores its second argument, adjusts the captured changed
 * flags and repeats the call with the same values, returning Unit.
 */
package unnamed;

public final class ComposableSlotFactory implements TwoArgFunction {
   public final String contentDescription;
   public final float elevation;
   public final boolean enabled;
   public final Modifier2 colors;
   public final NoArgFunction onValueChange;
   public final ChatAgentUi host;
   public final int changedFlags;
   public final int defaultFlags;
   public final Color2 endIcon;
   public final MentionOnboardingHolder interactionSource;
   public final Color2 startIcon;

   /**
    * The parameters follow LabelText's argument order, except that host comes first and the
    * composer is left out because it arrives at invoke time.
    */
   public ComposableSlotFactory(ChatAgentUi host, String contentDescription, NoArgFunction onValueChange, Modifier2 colors, boolean enabled, float elevation, Color2 startIcon, Color2 endIcon, MentionOnboardingHolder interactionSource, int changedFlags, int defaultFlags) {
      this.host = host;
      this.contentDescription = contentDescription;
      this.onValueChange = onValueChange;
      this.colors = colors;
      this.enabled = enabled;
      this.elevation = elevation;
      this.startIcon = startIcon;
      this.endIcon = endIcon;
      this.interactionSource = interactionSource;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   // Re-invokes the composable with the captured arguments
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerState composer = (ComposerState)composerArg;
      // Bit 1 is always OR-ed into the captured flags before updateChangedFlags adjusts them,
      // while defaultFlags are passed through untouched.
      int changed = ComposeRuntimeUtils.updateChangedFlags(this.changedFlags | 1);
      this.host.LabelText(this.contentDescription, this.onValueChange, this.colors, this.enabled, this.elevation, this.startIcon, this.endIcon, this.interactionSource, composer, changed, this.defaultFlags);
      return UnitValue.INSTANCE;
   }
}
