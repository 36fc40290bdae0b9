/*
 * Animation listener for list items: kind picks one of three cleanup paths, and each path reports
 * the item (a holder, or the holder held by a ChangeInfo) as finished and drops it from one of the
 * adapter's pending lists. On end, every path detaches itself from the animator, calls
 * dispatchAnimFinished, removes the entry, and only then calls dispatchFinishedAll. That last call
 * comes after the removal, so it already sees the shortened list.
 */
package unnamed;

import android.view.View;

public final class AnimationListenerAdapter extends AnimatorListener {
    /**
     * Kinds 0 and 1 cast item to a holder and remove it from pendingAdds and pendingRemoves
     * respectively; any other value casts item to ChangeInfo and uses pendingChanges.
     */
    public final int kind;
    public final AnimatorAdapter adapter;
    public final Object item;
    public final ViewPropertyAnimator2 callback;

    public AnimationListenerAdapter(AnimatorAdapter animatorAdapter, Object obj, ViewPropertyAnimator2 viewPropertyAnimator, int i) {
        super();
        this.kind = i;
        this.adapter = animatorAdapter;
        this.item = obj;
        this.callback = viewPropertyAnimator;
    }

    @Override
    public void onAnimationStart(View view) {
        // Only kind 0 changes the view at start, making it fully opaque before it animates.
        switch (this.kind) {
            case 0:
                view.setAlpha(1.0f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(View view) {
        int i = this.kind;
        Object obj = this.item;
        AnimatorAdapter animatorAdapter = this.adapter;
        ViewPropertyAnimator2 viewPropertyAnimator2 = this.callback;
        view.getClass();
        switch (i) {
            case 0:
                viewPropertyAnimator2.setListener(null);
                animatorAdapter.dispatchAnimFinished((androidx.recyclerview.widget.i) obj);
                animatorAdapter.pendingAdds.remove((androidx.recyclerview.widget.i) obj);
                animatorAdapter.dispatchFinishedAll();
                return;
            case 1:
                viewPropertyAnimator2.setListener(null);
                // The view is made opaque again, so a view reused after a fade is not left
                // see-through.
                view.setAlpha(1.0f);
                animatorAdapter.dispatchAnimFinished((androidx.recyclerview.widget.i) obj);
                animatorAdapter.pendingRemoves.remove((androidx.recyclerview.widget.i) obj);
                animatorAdapter.dispatchFinishedAll();
                return;
            default:
                // Alpha 1 and zero translation are a View's defaults, so the view ends with no
                // leftover fade or offset from the change animation.
                viewPropertyAnimator2.setListener(null);
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                ChangeInfo changeInfo = (ChangeInfo) obj;
                animatorAdapter.dispatchAnimFinished(changeInfo.viewHolder);
                animatorAdapter.pendingChanges.remove(changeInfo.viewHolder);
                animatorAdapter.dispatchFinishedAll();
                return;
        }
    }

    @Override
    public final void onAnimationCancel(View view) {
        // Cancelling does no cleanup of its own.
        int i = this.kind;
        view.getClass();
    }
}
