/*
 * Listener for one half of an item change animation: kind 0 tracks the old holder of an
 * ItemChangeInfo, and any other kind tracks the new holder. When the animation ends, it detaches
 * itself from the view's animator and resets the view's alpha and translation. It then reports the
 * holder finished, removes it from the animator's changeAnimations, and calls
 * dispatchFinishedWhenDone. The start callback does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener2 extends AnimatorListenerAdapter {
    public final int kind;
    public final DefaultItemAnimator2 itemAnimator;
    public final View itemView;
    public final ItemChangeInfo item;
    public final ViewPropertyAnimator remainingAnimator;

    public ItemAnimatorListener2(DefaultItemAnimator2 defaultItemAnimator, ItemChangeInfo itemChangeInfo, ViewPropertyAnimator viewPropertyAnimator, View view, int i) {
        this.kind = i;
        this.itemAnimator = defaultItemAnimator;
        this.item = itemChangeInfo;
        this.remainingAnimator = viewPropertyAnimator;
        this.itemView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = this.kind;
        ItemChangeInfo itemChangeInfo = this.item;
        DefaultItemAnimator2 defaultItemAnimator = this.itemAnimator;
        View view = this.itemView;
        ViewPropertyAnimator viewPropertyAnimator = this.remainingAnimator;
        switch (i) {
            case 0:
                // Detaching first keeps this listener from firing again for later animations
                // started on the same ViewPropertyAnimator.
                viewPropertyAnimator.setListener(null);
                // Alpha 1 and zero translation return the view to its resting state, so it is
                // reused without leftover offsets.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                defaultItemAnimator.dispatchFinished(itemChangeInfo.oldHolder);
                // Removal comes before dispatchFinishedWhenDone, so that call no longer finds this
                // holder in changeAnimations.
                defaultItemAnimator.changeAnimations.remove(itemChangeInfo.oldHolder);
                defaultItemAnimator.dispatchFinishedWhenDone();
                break;
            default:
                viewPropertyAnimator.setListener(null);
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                defaultItemAnimator.dispatchFinished(itemChangeInfo.newHolder);
                defaultItemAnimator.changeAnimations.remove(itemChangeInfo.newHolder);
                defaultItemAnimator.dispatchFinishedWhenDone();
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
