/*
 * Chains animation steps: when an animation ends, the owner's view snaps back to zero horizontal
 * translation and the owner animates again with the stored target value and show flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationResetListener extends AnimatorListenerAdapter {
   public final SwipeAnimator owner;
   public final boolean show;
   public final int targetValue;

   public TranslationResetListener(SwipeAnimator owner, boolean show, int targetValue) {
      super();
      this.owner = owner;
      this.show = show;
      this.targetValue = targetValue;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      SwipeAnimator owner = this.owner;
      // The translation is cleared before animateTo runs, so animateTo sees a zero offset.
      owner.view.setTranslationX(0.0F);
      boolean show = this.show;
      owner.animateTo(0.0F, targetValue, show);
   }
}
