/*
 * Reports animation state to owner.target. In mode 0 it marks the target as animating when an
 * animation starts; in mode 1 it clears that flag when one ends. Each instance handles only one of
 * the two events and leaves the other to the adapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final VisibilityOwner owner;

    public VisibilityAnimatorListener(VisibilityOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // A mode-0 listener reaches the default branch here and never clears the flag, so clearing
        // it needs a separate mode-1 listener.
        switch (this.mode) {
            case 1:
                this.owner.target.setAnimating(false);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                this.owner.target.setAnimating(true);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
