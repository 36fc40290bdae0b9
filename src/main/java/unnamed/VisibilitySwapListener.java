/*
 * Swaps which of two views is visible around an animation, driven by the reverse flag. Forward
 * runs act only when the animation ends: they hide the outgoing view and show the incoming one at
 * full opacity. Reverse runs act only at the start: they show the outgoing view and make the
 * incoming one transparent and invisible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilitySwapListener extends AnimatorListenerAdapter {
    public final boolean reverse;
    public final View outgoingView;
    public final View incomingView;

    public VisibilitySwapListener(boolean reverse, View hideView, View showView) {
        this.reverse = reverse;
        this.outgoingView = hideView;
        this.incomingView = showView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        if (this.reverse) {
            return;
        }
        // INVISIBLE rather than GONE, so the outgoing view keeps its layout space.
        this.outgoingView.setVisibility(View.INVISIBLE);
        View view = this.incomingView;
        // Alpha is set to 1 so the incoming view ends fully opaque, whatever value the animation
        // left.
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        if (this.reverse) {
            // The reverse run restores the starting state first, with the outgoing view visible
            // and the incoming view hidden at alpha 0.
            this.outgoingView.setVisibility(View.VISIBLE);
            View view = this.incomingView;
            view.setAlpha(0.0f);
            view.setVisibility(View.INVISIBLE);
        }
    }
}
