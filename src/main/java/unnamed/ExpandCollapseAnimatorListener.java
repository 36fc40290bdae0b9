/*
 * Keeps the views of a two-view swap in the right state while it animates and records the result
 * on the owning controller. At the start, the incoming secondary view becomes visible but fully
 * transparent. At the end, the controller takes targetState and its runningAnimator is cleared.
 * The primary view is then hidden and the secondary view is set to full opacity with no vertical
 * offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class ExpandCollapseAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandCollapseController owner;
    public final int targetState;
    public final TextView primaryView;
    public final int actionType;
    public final TextView secondaryView;

    public ExpandCollapseAnimatorListener(ExpandCollapseController owner, int targetState, TextView primaryView, int actionType, TextView secondaryView) {
        super();
        this.owner = owner;
        this.targetState = targetState;
        this.primaryView = primaryView;
        this.actionType = actionType;
        this.secondaryView = secondaryView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        View var2 = this.secondaryView;
        if (var2 != null) {
            var2.setVisibility(View.VISIBLE);
            // Alpha starts at 0 so the animation can fade the view in rather than show it at full
            // opacity at once.
            var2.setAlpha(0.0F);
        }

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int targetState = this.targetState;
        ExpandCollapseController owner = this.owner;
        owner.currentState = targetState;
        // Clearing runningAnimator tells the controller that no animation is in flight.
        owner.runningAnimator = null;
        View var3 = this.primaryView;
        if (var3 != null) {
            // INVISIBLE hides the primary view but keeps its layout space.
            var3.setVisibility(View.INVISIBLE);
            // With actionType 1, the owner's title text is also cleared, and only when a primary
            // view was given.
            if (this.actionType == 1) {
                TextView title = owner.titleView;
                if (title != null) {
                    title.setText(null);
                }
            }
        }

        var3 = this.secondaryView;
        if (var3 != null) {
            // Sets the resting values whether the animation finished or was cut short.
            var3.setTranslationY(0.0F);
            var3.setAlpha(1.0F);
        }

    }
}
