/*
 * Reacts to the end of one item's add or remove animation in a ListItemAnimator. The constructor
 * used sets kind: view before viewAnimator gives kind 0, viewAnimator before view gives kind 1.
 * When the animation ends, the listener detaches itself, calls c on the holder, drops the holder
 * from the matching pending set and asks the animator to report once everything is finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final androidx.recyclerview.widget.i holder;
    public final ListItemAnimator itemAnimator;
    public final View view;
    public final ViewPropertyAnimator viewAnimator;

    public ItemAnimatorListener(ListItemAnimator itemAnimator, androidx.recyclerview.widget.i holder, ViewPropertyAnimator viewAnimator, View view) {
        // Kind 1 is the remove path; it uses removeAnimations.
        this.kind = 1;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    public ItemAnimatorListener(ListItemAnimator itemAnimator, androidx.recyclerview.widget.i holder, View view, ViewPropertyAnimator viewAnimator) {
        // Kind 0 is the add path; it uses addAnimations.
        this.kind = 0;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.view = view;
        this.viewAnimator = viewAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                // A cancelled add leaves the view fully opaque.
                this.view.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ViewPropertyAnimator viewPropertyAnimator = this.viewAnimator;
                ListItemAnimator listItemAnimator = this.itemAnimator;
                androidx.recyclerview.widget.i addedHolder = this.holder;
                // The listener is cleared before cleanup so that a later reuse of this
                // ViewPropertyAnimator does not call back here.
                viewPropertyAnimator.setListener(null);
                listItemAnimator.c(addedHolder);
                listItemAnimator.addAnimations.remove(addedHolder);
                listItemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                this.viewAnimator.setListener(null);
                // Alpha is restored to 1 after a remove, so a recycled view does not stay faded.
                this.view.setAlpha(1.0f);
                ListItemAnimator listItemAnimator2 = this.itemAnimator;
                androidx.recyclerview.widget.i removedHolder = this.holder;
                listItemAnimator2.c(removedHolder);
                listItemAnimator2.removeAnimations.remove(removedHolder);
                listItemAnimator2.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                // Both kinds only check animator for null here.
                animator.getClass();
                return;
            default:
                animator.getClass();
                return;
        }
    }
}
