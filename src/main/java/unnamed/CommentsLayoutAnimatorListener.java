/*
 * Drives a CommentsLayout's views from animator events, with one listener class serving three
 * roles chosen by type. Type 1 shows the reply notification when its animation starts. Type 0
 * hides and re-measures that notification when the animation ends or is cancelled. Type 2 hides
 * the suggestions panel and empties its adapter on end or cancel. End and cancel run identical
 * code, so an interrupted animation leaves the views in the same state as a completed one. Any
 * other type falls back to the adapter's default no-op handlers.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zoho.creator.ui.report.base.comments.CommentsLayout;

public final class CommentsLayoutAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final CommentsLayout layout;

    public CommentsLayoutAnimatorListener(CommentsLayout commentsLayout, int i) {
        this.type = i;
        this.layout = commentsLayout;
    }

    /**
     * Hides the reply notification (8 is View.GONE), then measures it again. Width is capped at
     * the comment input layout's measured width (Integer.MIN_VALUE is MeasureSpec.AT_MOST), and
     * height is unconstrained (spec 0 is UNSPECIFIED). Both views must already be set, or
     * throwUninitializedProperty is called with the field's name.
     */
    public void measureReplyNotification() {
        CommentsLayout commentsLayout = this.layout;
        View container = commentsLayout.replyNotificationContainer;
        if (container == null) {
            MediaUtils2.throwUninitializedProperty("replyNotificationContainer");
            throw null;
        }
        container.setVisibility(8);
        View replyNotificationContainer = commentsLayout.replyNotificationContainer;
        if (replyNotificationContainer == null) {
            MediaUtils2.throwUninitializedProperty("replyNotificationContainer");
            throw null;
        }
        View commentInputLayout = commentsLayout.commentInputLayout;
        if (commentInputLayout == null) {
            MediaUtils2.throwUninitializedProperty("commentInputLayout");
            throw null;
        }
        // Uses the input layout's last measured width, so the result only reflects the current
        // layout if that view has been measured already.
        replyNotificationContainer.measure(View.MeasureSpec.makeMeasureSpec(commentInputLayout.getMeasuredWidth(), Integer.MIN_VALUE), 0);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                measureReplyNotification();
                return;
            // The suggestions view may be null here, and hiding it is then skipped. The adapter is
            // still cleared and notified either way, so stale suggestions never reappear.
            case 2:
                CommentsLayout commentsLayout = this.layout;
                View internalSuggestionsLayout = commentsLayout.internalSuggestionsLayout;
                if (internalSuggestionsLayout != null) {
                    internalSuggestionsLayout.setVisibility(8);
                }
                ItemAdapter suggestionsAdapter = CommentsLayout.getSuggestionsAdapterOf(commentsLayout);
                suggestionsAdapter.items.clear();
                suggestionsAdapter.notifyDataSetChanged();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                measureReplyNotification();
                return;
            // Same cleanup as the cancel path, so a finished and an interrupted hide animation end
            // in the same state.
            case 2:
                CommentsLayout commentsLayout = this.layout;
                View internalSuggestionsLayout = commentsLayout.internalSuggestionsLayout;
                if (internalSuggestionsLayout != null) {
                    internalSuggestionsLayout.setVisibility(8);
                }
                ItemAdapter suggestionsAdapter = CommentsLayout.getSuggestionsAdapterOf(commentsLayout);
                suggestionsAdapter.items.clear();
                suggestionsAdapter.notifyDataSetChanged();
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            // Makes the reply notification visible (0 is View.VISIBLE) as the show animation
            // begins, so the animation runs on a visible view.
            case 1:
                View replyNotificationContainer = this.layout.replyNotificationContainer;
                if (replyNotificationContainer == null) {
                    MediaUtils2.throwUninitializedProperty("replyNotificationContainer");
                    throw null;
                }
                replyNotificationContainer.setVisibility(0);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
