/*
 * Item animator that queues add, remove, move and change requests in four pending lists and starts
 * them together in runPendingAnimations. Removals fade out at once. Move and change batches start
 * after removeDuration when removals exist, and additions wait for removals plus the longer of the
 * move and change durations. Each started batch is copied into movesList, changesList or
 * additionsList, and running removals go into removeAnimations. endAnimation and endAnimations
 * pull entries out of these lists, reset the alpha or translation a list had changed, and report
 * each finish. isRunning stays true while any of the eleven lists holds anything.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.i;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DefaultItemAnimator2 extends BaseItemAnimator {
    /**
     * Shared by all instances; set on the first prepareForAnimation call from the default
     * interpolator of a new ValueAnimator.
     */
    public static TimeInterpolator interpolator;
    /**
     * Requests recorded since the last runPendingAnimations call; that call drains these four
     * lists.
     */
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    /**
     * Started batches, each a List copied from a pending list; a batch that becomes empty is
     * removed from here.
     */
    public final ArrayList additionsList = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    /**
     * Entries whose animations are in progress; runPendingAnimations adds removals to
     * removeAnimations, and endAnimation drops the given entry from all four.
     */
    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList moveAnimations = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();

    /**
     * A non-empty payload list always allows reuse; with no payloads the superclass decides.
     * list.getClass() throws on a null list.
     */
    @Override
    public final boolean canReuseUpdatedViewHolder(i payload, List list) {
        list.getClass();
        return list.isEmpty() ^ true ? true : super.canReuseUpdatedViewHolder(payload, list);
    }

    /**
     * Ends all work for one entry. It cancels the view's running property animation, finds the
     * entry in every pending and started list, resets what that list had changed, dispatches its
     * finish and drops it, and finally dispatches the all-finished event if nothing is left.
     */
    @Override
    public final void endAnimation(i animator) {
        animator.getClass();
        View view = animator.itemView;
        view.animate().cancel();
        List list = this.pendingMoves;
        // Loops run from the end so removing by index never skips the next element.
        for (int left = list.size() - 1; left >= 0; left--) {
            Object obj8 = list.get(left);
            if (((MoveInfo) obj8).holder == animator) {
                view.setTranslationY(0f);
                view.setTranslationX(0f);
                this.dispatchAnimationFinished(animator);
                list.remove(left);
            }
        }
        this.clearMatchingChanges(this.pendingChanges, animator);
        // remove returns true only if the entry was queued, so a finish is dispatched only for
        // lists that held it.
        if (this.pendingRemovals.remove(animator)) {
            view.setAlpha(1f);
            this.dispatchAnimationFinished(animator);
        }
        if (this.pendingAdditions.remove(animator)) {
            view.setAlpha(1f);
            this.dispatchAnimationFinished(animator);
        }
        List list2 = this.changesList;
        for (int left = list2.size() - 1; left >= 0; left--) {
            List list3 = (List) list2.get(left);
            this.clearMatchingChanges(list3, animator);
            if (list3.isEmpty()) {
                list2.remove(left);
            }
        }
        List list4 = this.movesList;
        for (int left = list4.size() - 1; left >= 0; left--) {
            List list5 = (List) list4.get(left);
            // Stops at the first match in a batch; an emptied batch is removed from movesList.
            for (int inner = list5.size() - 1; inner >= 0; inner--) {
                Object obj5 = list5.get(inner);
                if (((MoveInfo) obj5).holder == animator) {
                    view.setTranslationY(0f);
                    view.setTranslationX(0f);
                    this.dispatchAnimationFinished(animator);
                    list5.remove(inner);
                    if (list5.isEmpty()) {
                        list4.remove(left);
                    }
                    break;
                }
            }
        }
        List list6 = this.additionsList;
        for (int left = list6.size() - 1; left >= 0; left--) {
            List list7 = (List) list6.get(left);
            if (list7.remove(animator)) {
                view.setAlpha(1f);
                this.dispatchAnimationFinished(animator);
                if (list7.isEmpty()) {
                    list6.remove(left);
                }
            }
        }
        // Removing from these running lists dispatches nothing here before endIfIdle checks for
        // idleness.
        this.removeAnimations.remove(animator);
        this.addAnimations.remove(animator);
        this.changeAnimations.remove(animator);
        this.moveAnimations.remove(animator);
        this.endIfIdle();
    }

    @Override
    public final void endAnimations() {
        List list2 = this.pendingMoves;
        for (int left4 = list2.size() - 1; left4 >= 0; left4--) {
            i iVar = ((MoveInfo) list2.get(left4)).holder;
            View view6 = iVar.itemView;
            view6.setTranslationY(0f);
            view6.setTranslationX(0f);
            this.dispatchAnimationFinished(iVar);
            list2.remove(left4);
        }
        // Pending removals never started and their alpha was not changed here, so only the finish
        // is dispatched.
        List list3 = this.pendingRemovals;
        for (int left4 = list3.size() - 1; left4 >= 0; left4--) {
            this.dispatchAnimationFinished((i) list3.get(left4));
            list3.remove(left4);
        }
        List list4 = this.pendingAdditions;
        for (int left4 = list4.size() - 1; left4 >= 0; left4--) {
            i iVar2 = (i) list4.get(left4);
            iVar2.itemView.setAlpha(1f);
            this.dispatchAnimationFinished(iVar2);
            list4.remove(left4);
        }
        List list5 = this.pendingChanges;
        for (int left4 = list5.size() - 1; left4 >= 0; left4--) {
            ItemChangeInfo info2 = (ItemChangeInfo) list5.get(left4);
            i iVar3 = info2.oldHolder;
            if (iVar3 != null) {
                this.clearChangeHolder(info2, iVar3);
            }
            i iVar4 = info2.newHolder;
            if (iVar4 != null) {
                this.clearChangeHolder(info2, iVar4);
            }
        }
        // clearChangeHolder nulls holders but leaves the entries in place, so the list is cleared
        // in one step.
        list5.clear();
        // If only pending requests existed, this return skips the final dispatchAnimationsFinished
        // call.
        if (!this.isRunning()) {
            return;
        }
        List list6 = this.movesList;
        for (int left4 = list6.size() - 1; left4 >= 0; left4--) {
            List list = (List) list6.get(left4);
            for (int inner = list.size() - 1; inner >= 0; inner--) {
                i iVar5 = ((MoveInfo) list.get(inner)).holder;
                View view8 = iVar5.itemView;
                view8.setTranslationY(0f);
                view8.setTranslationX(0f);
                this.dispatchAnimationFinished(iVar5);
                list.remove(inner);
                if (list.isEmpty()) {
                    list6.remove(list);
                }
            }
        }
        List list7 = this.additionsList;
        for (int left4 = list7.size() - 1; left4 >= 0; left4--) {
            List list8 = (List) list7.get(left4);
            for (int inner = list8.size() - 1; inner >= 0; inner--) {
                i iVar6 = (i) list8.get(inner);
                View view9 = iVar6.itemView;
                view9.setAlpha(1f);
                this.dispatchAnimationFinished(iVar6);
                list8.remove(inner);
                if (list8.isEmpty()) {
                    list7.remove(list8);
                }
            }
        }
        List list9 = this.changesList;
        for (int left4 = list9.size() - 1; left4 >= 0; left4--) {
            List list10 = (List) list9.get(left4);
            for (int inner = list10.size() - 1; inner >= 0; inner--) {
                ItemChangeInfo info = (ItemChangeInfo) list10.get(inner);
                i iVar7 = info.oldHolder;
                if (iVar7 != null) {
                    this.clearChangeHolder(info, iVar7);
                }
                i iVar8 = info.newHolder;
                if (iVar8 != null) {
                    this.clearChangeHolder(info, iVar8);
                }
                if (list10.isEmpty()) {
                    list9.remove(list10);
                }
            }
        }
        // cancelAll only cancels view animations and leaves these lists as they are.
        this.cancelAll(this.removeAnimations);
        this.cancelAll(this.moveAnimations);
        this.cancelAll(this.addAnimations);
        this.cancelAll(this.changeAnimations);
        this.dispatchAnimationsFinished();
    }

    @Override
    public final boolean isRunning() {
        return !this.pendingAdditions.isEmpty() || !this.pendingChanges.isEmpty() || !this.pendingMoves.isEmpty()
                || !this.pendingRemovals.isEmpty() || !this.moveAnimations.isEmpty() || !this.removeAnimations.isEmpty()
                || !this.addAnimations.isEmpty() || !this.changeAnimations.isEmpty() || !this.movesList.isEmpty()
                || !this.additionsList.isEmpty() || !this.changesList.isEmpty();
    }

    @Override
    public final void runPendingAnimations() {
        long d = this.removeDuration;
        List list11 = this.pendingRemovals;
        // Emptiness is captured up front because the lists are cleared below, while the delays
        // still depend on what was queued.
        boolean isEmpty = list11.isEmpty();
        List list8 = this.pendingMoves;
        boolean isEmpty2 = list8.isEmpty();
        List list9 = this.pendingChanges;
        boolean isEmpty3 = list9.isEmpty();
        List list10 = this.pendingAdditions;
        boolean isEmpty4 = list10.isEmpty();
        // With all four lists empty nothing happens.
        if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
            Iterator it = list11.iterator();
            while (it.hasNext()) {
                i item = (i) it.next();
                View view = item.itemView;
                ViewPropertyAnimator animate = view.animate();
                this.removeAnimations.add(item);
                // Fades the view to alpha 0 over removeDuration; the ItemAnimatorListener receives
                // this animator, the item, the property animator and the view.
                animate.setDuration(d).alpha(0f).setListener(new ItemAnimatorListener(this, item, animate, view)).start();
            }
            list11.clear();
            if (!isEmpty2) {
                // The batch is a copy, so clearing pendingMoves leaves it intact for the runnable
                // of kind 0.
                ArrayList list = new ArrayList();
                list.addAll(list8);
                this.movesList.add(list);
                list8.clear();
                ItemAnimationRunnable itemAnimationRunnable = new ItemAnimationRunnable(list, this, 0);
                // With removals queued, the move batch is posted on its first entry's view after
                // removeDuration; otherwise it runs at once. Changes follow the same rule with
                // kind 1.
                if (!isEmpty) {
                    View view = ((MoveInfo) list.get(0)).holder.itemView;
                    view.postOnAnimationDelayed(itemAnimationRunnable, d);
                } else {
                    itemAnimationRunnable.run();
                }
            }
            if (!isEmpty3) {
                ArrayList list2 = new ArrayList();
                list2.addAll(list9);
                this.changesList.add(list2);
                list9.clear();
                ItemAnimationRunnable itemAnimationRunnable2 = new ItemAnimationRunnable(list2, this, 1);
                if (!isEmpty) {
                    // The first change's oldHolder must be non-null here; getClass throws
                    // otherwise.
                    i iVar = ((ItemChangeInfo) list2.get(0)).oldHolder;
                    iVar.getClass();
                    View view = iVar.itemView;
                    view.postOnAnimationDelayed(itemAnimationRunnable2, d);
                } else {
                    itemAnimationRunnable2.run();
                }
            }
            if (!isEmpty4) {
                ArrayList list3 = new ArrayList();
                list3.addAll(list10);
                this.additionsList.add(list3);
                list10.clear();
                ItemAnimationRunnable itemAnimationRunnable3 = new ItemAnimationRunnable(list3, this, 2);
                // Additions alone run immediately; the return is harmless because additions are
                // the last step.
                if (isEmpty && isEmpty2 && isEmpty3) {
                    itemAnimationRunnable3.run();
                    return;
                }
                // Additions start after removals and after the longer of the move and change animations.
                long l = isEmpty ? 0L : d;
                // Example: removeDuration 120, moveDuration 250, removals and moves queued, no
                // changes: 120 + max(250, 0) = 370 before additions start.
                long delay = Math.max(!isEmpty2 ? this.moveDuration : 0L, !isEmpty3 ? this.changeDuration : 0L) + l;
                View view = ((i) list3.get(0)).itemView;
                view.postOnAnimationDelayed(itemAnimationRunnable3, delay);
            }
        }
    }

    @Override
    public final void animateAdd(i payload) {
        payload.getClass();
        this.prepareForAnimation(payload);
        payload.itemView.setAlpha(0f);
        this.pendingAdditions.add(payload);
    }

    @Override
    public final boolean animateChange(i oldHolder, i newHolder, int fromX, int fromY, int toX, int toY) {
        boolean newSkips = newHolder instanceof RecyclerViewHolder && ((RecyclerViewHolder) newHolder).skipChangeAnimation;
        if ((oldHolder instanceof RecyclerViewHolder && ((RecyclerViewHolder) oldHolder).skipChangeAnimation) || newSkips) {
            this.dispatchAnimationFinished(newHolder);
            this.dispatchAnimationFinished(oldHolder);
            return false;
        }
        if (oldHolder == newHolder) {
            return this.animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // Read before prepareForAnimation, whose endAnimation call may reset translation and
        // alpha; the values are restored right after.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        this.prepareForAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        this.prepareForAnimation(newHolder);
        // Offset is -(toX - fromX - translationX), truncated to int: fromX 0, toX 50 and
        // translationX 10 give -40.
        newHolder.itemView.setTranslationX(-(float) (int) (toX - fromX - translationX));
        newHolder.itemView.setTranslationY(-(float) (int) (toY - fromY - translationY));
        newHolder.itemView.setAlpha(1f);
        ItemChangeInfo changeInfo = new ItemChangeInfo();
        changeInfo.oldHolder = oldHolder;
        changeInfo.newHolder = newHolder;
        changeInfo.fromX = fromX;
        changeInfo.fromY = fromY;
        changeInfo.toX = toX;
        changeInfo.toY = toY;
        this.pendingChanges.add(changeInfo);
        return true;
    }

    @Override
    public final boolean animateMove(i viewHolder, int fromX, int fromY, int toX, int toY) {
        viewHolder.getClass();
        View view = viewHolder.itemView;
        int startX = fromX + (int) viewHolder.itemView.getTranslationX();
        int startY = fromY + (int) viewHolder.itemView.getTranslationY();
        this.prepareForAnimation(viewHolder);
        int deltaX = toX - startX;
        int deltaY = toY - startY;
        if (deltaX == 0 && deltaY == 0) {
            this.dispatchAnimationFinished(viewHolder);
            return false;
        } else {
            if (deltaX != 0) {
                view.setTranslationX(-(float) deltaX);
            }
            if (deltaY != 0) {
                view.setTranslationY(-(float) deltaY);
            }
            MoveInfo moveInfo = new MoveInfo();
            moveInfo.holder = viewHolder;
            moveInfo.fromX = startX;
            moveInfo.fromY = startY;
            moveInfo.toX = toX;
            moveInfo.toY = toY;
            this.pendingMoves.add(moveInfo);
            return true;
        }
    }

    @Override
    public final void animateRemove(i holder) {
        holder.getClass();
        this.prepareForAnimation(holder);
        this.pendingRemovals.add(holder);
    }

    /**
     * Cancels the property animation on each entry's view; the entries stay in the list.
     */
    public final void cancelAll(ArrayList list) {
        list.getClass();
        for (int left = list.size() - 1; left >= 0; left--) {
            i iVar = (i) list.get(left);
            iVar.itemView.animate().cancel();
        }
    }

    /**
     * Dispatches the all-finished event only when isRunning reports every list empty.
     */
    public final void endIfIdle() {
        if (!this.isRunning()) {
            this.dispatchAnimationsFinished();
        }
    }

    /**
     * Clears the holder from each change entry that references it, and removes an entry once both
     * its old and new holders are null.
     */
    public final void clearMatchingChanges(ArrayList list, i viewHolder) {
        for (int left = list.size() - 1; left >= 0; left--) {
            ItemChangeInfo info = (ItemChangeInfo) list.get(left);
            if (this.clearChangeHolder(info, viewHolder) && info.oldHolder == null && info.newHolder == null) {
                list.remove(info);
            }
        }
    }

    /**
     * Clears whichever slot holds holder, checking newHolder first, and returns false when neither
     * does. On a match the view is reset to alpha 1 and zero translation and its finish is
     * dispatched.
     */
    public final boolean clearChangeHolder(ItemChangeInfo itemChangeInfo, i holder) {
        if (itemChangeInfo.newHolder == holder) {
            itemChangeInfo.newHolder = null;
        } else {
            if (itemChangeInfo.oldHolder != holder) {
                return false;
            }
            itemChangeInfo.oldHolder = null;
        }
        if (holder != null) {
            if (holder.itemView != null) {
                holder.itemView.setAlpha(1f);
            }
        }
        if (holder != null) {
            if (holder.itemView != null) {
                holder.itemView.setTranslationX(0f);
            }
        }
        if (holder != null) {
            if (holder.itemView != null) {
                holder.itemView.setTranslationY(0f);
            }
        }
        this.dispatchAnimationFinished(holder);
        return true;
    }

    /**
     * Each animate method that queues work calls this first, so any earlier animation for the
     * entry is ended before new work is queued.
     */
    public final void prepareForAnimation(i holder) {
        if (interpolator == null) {
            interpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(interpolator);
        this.endAnimation(holder);
    }
}
