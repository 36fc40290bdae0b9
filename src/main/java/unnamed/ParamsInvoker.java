/*
 * Captures every argument of one renderCommentItem call and replays it each time invoke receives a
 * Composer. The caller does not need to rebuild the parameters to render the same comment item
 * again. The two integer masks are adjusted through ComposeUtils.updateChangedFlags before each
 * replay. All other values pass through unchanged, and the result is always Unit.
 */
package unnamed;

import java.util.Set;

public final class ParamsInvoker implements TwoArgFunction {
   public final CommentItem style;
   public final Set tags;
   public final TextDensity density;
   public final TwoArgFunction content;
   public final float lineHeight;
   public final float letterSpacing;
   public final FloatPaddingValues shape;
   public final Function4 onChange;
   public final MentionOnboardingHolder colors;
   public final boolean enabled;
   public final boolean readOnly;
   public final long duration;
   public final int damping;
   public final int stiffness;
   public final int alpha;

   /**
    * Stores references only, so mutable arguments such as the Set are shared with the caller, not
    * copied.
    */
   public ParamsInvoker(CommentItem style, Set tags, TextDensity density, TwoArgFunction content, float lineHeight, float letterSpacing, FloatPaddingValues shape, Function4 onChange, MentionOnboardingHolder colors, boolean enabled, boolean readOnly, long duration, int damping, int stiffness, int alpha) {
      this.style = style;
      this.tags = tags;
      this.density = density;
      this.content = content;
      this.lineHeight = lineHeight;
      this.letterSpacing = letterSpacing;
      this.shape = shape;
      this.onChange = onChange;
      this.colors = colors;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.duration = duration;
      this.damping = damping;
      this.stiffness = stiffness;
      this.alpha = alpha;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      // The low bit is ORed into damping before the update, stiffness is updated as stored, and
      // alpha is passed on raw.
      int updatedDamping = ComposeUtils.updateChangedFlags(this.damping | 1);
      int updatedStiffness = ComposeUtils.updateChangedFlags(this.stiffness);
      CommentUiKt.renderCommentItem(this.style, this.tags, this.density, this.content, this.lineHeight, this.letterSpacing, this.shape, this.onChange, this.colors, this.enabled, this.readOnly, this.duration, currentComposer, updatedDamping, updatedStiffness, this.alpha);
      return Unit.INSTANCE;
   }
}
