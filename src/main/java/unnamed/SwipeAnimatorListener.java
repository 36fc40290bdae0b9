/*
 * Links one swipe animation back to its SwipeController. At start it zeroes the translation on
 * each axis with a non-zero offset. At end it detaches itself, has the controller clear the
 * holder's view, drops the holder from runningAnimations and lets the controller check whether all
 * animations are done.
 */
package unnamed;

import android.view.View;

public final class SwipeAnimatorListener extends ViewAnimationListener {
    public final SwipeController owner;
    public final androidx.recyclerview.widget.i holder;
    public final int dx;
    public final int dy;
    public final ViewAnimation animator;

    public SwipeAnimatorListener(SwipeController swipeController, androidx.recyclerview.widget.i holder, int dx, int dy, ViewAnimation viewAnimation) {
        this.owner = swipeController;
        this.holder = holder;
        this.dx = dx;
        this.dy = dy;
        this.animator = viewAnimation;
    }

    @Override
    public void onAnimationStart(View view) {
        if (this.dx != 0) {
            view.setTranslationX(0.0f);
        }
        if (this.dy != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        this.animator.setListener(null);
        this.owner.clearView(this.holder);
        // Removal comes before notifyIfAllFinished, so that check no longer counts this holder.
        this.owner.runningAnimations.remove(this.holder);
        this.owner.notifyIfAllFinished();
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
