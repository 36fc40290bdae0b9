/*
 * Replays a stored progress-indicator composable call with its captured arguments. invoke casts
 * the first argument to the composer, forces bit 1 into the stored changed flags through
 * ComposeUtils.updateFlags, and passes the saved defaults mask on. Kind 0 calls drawAltIndicator
 * and any other kind calls drawIndicator; both return the unit value.
 */
package unnamed;

public final class RecomposeInvoker implements TwoArgFunction {
   public final int kind;
   public final NoArgFunction action;
   public final Modifier2 modifier;
   public final float value;
   public final boolean enabled;
   public final ComposableLambda3 content;
   public final int changed;
   public final int defaults;

   public RecomposeInvoker(NoArgFunction action, Modifier2 modifier, float value, boolean enabled, ComposableLambda3 content, int changed, int defaults, int kind) {
      this.kind = kind;
      this.action = action;
      this.modifier = modifier;
      this.value = value;
      this.enabled = enabled;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      int flags = this.changed;
      NoArgFunction action;
      Modifier2 modifier;
      float value;
      boolean enabled;
      ComposableLambda3 content;
      switch(kind) {
      case 0:
         ComposeContext composer = (ComposeContext)composerArg;
         ((Integer)flagsArg).getClass();
         flags = ComposeUtils.updateFlags(flags | 1);
         action = this.action;
         modifier = this.modifier;
         value = this.value;
         enabled = this.enabled;
         content = this.content;
         // The kind local is reused to carry the defaults mask, so the switch value is no longer
         // available after this point.
         kind = this.defaults;
         ProgressIndicatorComposables.drawAltIndicator(action, modifier, value, enabled, content, composer, flags, kind);
         break;
      default:
         ComposeContext defaultComposer = (ComposeContext)composerArg;
         ((Integer)flagsArg).getClass();
         flags = ComposeUtils.updateFlags(flags | 1);
         action = this.action;
         modifier = this.modifier;
         value = this.value;
         enabled = this.enabled;
         content = this.content;
         kind = this.defaults;
         ProgressIndicatorComposables.drawIndicator(action, modifier, value, enabled, content, defaultComposer, flags, kind);
      }

      return unit;
   }
}
