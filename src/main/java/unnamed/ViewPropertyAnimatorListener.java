/*
 * End-of-animation cleanup for a change animation. On end it detaches itself from the
 * ViewPropertyAnimator and restores the view's alpha to 1 and its translations to 0. It then
 * passes the holder to the animator's c, drops the holder from changeAnimations and calls
 * dispatchFinishedWhenDone. Animation start does nothing, and the two branches differ only in
 * which holder of changeInfo they use.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Resets the animated view when the change animation of the old (mode 0) or the new holder ends.
 */
public final class ViewPropertyAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final RecyclerItemAnimator itemAnimator;
    public final HolderChangeInfo changeInfo;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;

    public ViewPropertyAnimatorListener(RecyclerItemAnimator itemAnimator, HolderChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view, int i) {
        this.mode = i;
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.viewAnimator = viewPropertyAnimator;
        this.view = view;
    }

    private void dispatchOldHolderStarting(Animator animator) {}

    private void dispatchNewHolderStarting(Animator animator) {}

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // Clearing the listener first stops later animations on the same
                // ViewPropertyAnimator from calling back into this listener.
                this.viewAnimator.setListener(null);
                // Item views are reused, so leftover alpha or offsets from the animation would
                // otherwise carry over to the next use.
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.itemAnimator.c(this.changeInfo.oldHolder);
                // The holder leaves changeAnimations before dispatchFinishedWhenDone is called.
                this.itemAnimator.changeAnimations.remove(this.changeInfo.oldHolder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                // Same steps as mode 0, applied to the new holder.
                this.viewAnimator.setListener(null);
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.itemAnimator.c(this.changeInfo.newHolder);
                this.itemAnimator.changeAnimations.remove(this.changeInfo.newHolder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
        }
    }
}
