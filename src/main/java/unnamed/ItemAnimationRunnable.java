/*
 * Runs one queued batch of RecyclerView item animations for a DefaultItemAnimator2 owner, with
 * animationType choosing moves, changes or additions. For each queued item the holder is
 * registered in the owner's matching running list, and a ViewPropertyAnimator is started with the
 * owner's duration for that kind and a listener bound to the owner and holder. After the loop the
 * batch list is emptied and removed from the owner's pending collection for that kind. Because of
 * this, re-running the same instance iterates an empty list.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemAnimationRunnable implements Runnable {
    /**
     * 0 means moves and 1 means changes; any other value means additions. The elements of pending
     * must match that choice (MoveInfo, ChangeInfo or ViewHolder), or the casts in run fail.
     */
    public final int animationType;
    public final ArrayList pending;
    public final DefaultItemAnimator2 owner;

    public ItemAnimationRunnable(ArrayList pending, DefaultItemAnimator2 owner, int animationType) {
        this.animationType = animationType;
        this.pending = pending;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArrayList items = pending;

        switch (animationType) {
            case 0: {
                for (Object item : items) {
                    DefaultItemAnimator2 owner = (DefaultItemAnimator2) this.owner;

                    MoveInfo info = (MoveInfo) item;
                    RecyclerView.ViewHolder holder = info.oldHolder;
                    int fromX = info.fromX;
                    int fromY = info.fromY;
                    int toX = info.toX;
                    int toY = info.toY;
                    View view = holder.itemView;
                    // Example: fromX=10 and toX=40 give deltaX=30. Translation is animated back to
                    // 0 only on an axis whose delta is nonzero, and both deltas are passed on to
                    // the listener.
                    int deltaX = toX - fromX;
                    int deltaY = toY - fromY;
                    if (deltaX != 0) {
                        view.animate().translationX(0f);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0f);
                    }
                    ViewPropertyAnimator animation = view.animate();
                    // The holder joins moveAnimations before start(), so the owner counts it as
                    // running as soon as the animation begins.
                    owner.moveAnimations.add(holder);
                    animation.setDuration(owner.moveDuration)
                            .setListener(new MoveAnimatorListener(owner, holder, deltaX, view, deltaY, animation, 1))
                            .start();
                }

                // Clear the list after animation setup
                pending.clear();
                owner.pendingMoves.remove(pending);
                return;
            }
            case 1: {
                for (Object item : items) {
                    ChangeInfo info = (ChangeInfo) item;
                    ArrayList changeAnimations = owner.changeAnimations;
                    long duration = owner.changeDuration;
                    RecyclerView.ViewHolder oldHolder = info.oldHolder;
                    // Either holder of a change may be null, and each side is animated only when
                    // its view exists.
                    View newView = null;
                    View oldView;
                    if (oldHolder != null) {
                        oldView = oldHolder.itemView;
                    } else {
                        oldView = null;
                    }
                    RecyclerView.ViewHolder newHolder = info.newHolder;
                    if (newHolder != null) {
                        newView = newHolder.itemView;
                    }
                    if (oldView != null) {
                        ViewPropertyAnimator animation = oldView.animate().setDuration(duration);
                        changeAnimations.add(info.oldHolder);
                        // The old view slides by the position delta while fading to alpha 0. For
                        // example, fromX=0 and toX=50 move it to translationX 50.
                        animation.translationX(info.toX - info.fromX);
                        animation.translationY(info.toY - info.fromY);
                        animation.alpha(0.0F).setListener(new ChangeAnimatorListener(owner, info, animation, oldView, 0)).start();
                    }
                    if (newView != null) {
                        // The new view animates back to translation 0 and alpha 1. Its listener
                        // gets mode 1, and the old view's listener gets mode 0.
                        ViewPropertyAnimator animation = newView.animate();
                        changeAnimations.add(info.newHolder);
                        animation.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F)
                                .setListener(new ChangeAnimatorListener(owner, info, animation, newView, 1)).start();
                    }
                }

                pending.clear();
                owner.pendingChanges.remove(pending);
                return;
            }
            default: {
                // Additions fade each holder's view to alpha 1 over owner.addDuration.
                for (Object item : items) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
                    View view = holder.itemView;
                    ViewPropertyAnimator animation = view.animate();
                    owner.addAnimations.add(holder);
                    animation.alpha(1.0F).setDuration(owner.addDuration)
                            .setListener(new AddAnimatorListener(owner, holder, view, animation)).start();
                }

                pending.clear();
                owner.pendingAdditions.remove(pending);
                return;
            }
        }
    }
}
