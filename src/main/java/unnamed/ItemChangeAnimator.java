/*
 * Queues RecyclerView item animations and runs them in timed stages. Each animate*Impl call first
 * ends any animation on its holder, then queues it: animateAddImpl holders go to pendingRemovals
 * and animateRemoveImpl holders go to pendingAdditions, beside pendingMoves and pendingChanges.
 * runPendingAnimations fades pendingRemovals at once and copies each other queue into a batch list
 * run by PendingAnimationsRunner, either now or after the earlier stages' durations. endAnimation
 * and endAnimations reset view alpha and translation, drop holders from the lists and report
 * finishes. isRunning is true while any list is non-empty.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator that collects pending removals, moves, changes and additions and runs them
 * one after another: removals first, then moves and changes, then additions.
 */
public final class ItemChangeAnimator extends BaseItemAnimator {

    /**
     * Holders queued by animateAddImpl; runPendingAnimations fades these to alpha 0 before any
     * other stage.
     */
    public final ArrayList pendingRemovals = new ArrayList<>();
    /**
     * Holders queued by animateRemoveImpl, already set to alpha 0; they start last, as a batch
     * stored in removeAnimations.
     */
    public final ArrayList pendingAdditions = new ArrayList<>();
    public final ArrayList pendingMoves = new ArrayList<>();
    public final ArrayList pendingChanges = new ArrayList<>();

    /**
     * Each entry is a batch list copied from a pending list by runPendingAnimations; a batch is
     * dropped once emptied so that isRunning can turn false.
     */
    public final ArrayList removeAnimations = new ArrayList<>();
    public final ArrayList moveAnimations = new ArrayList<>();
    public final ArrayList changeAnimations = new ArrayList<>();

    /**
     * Counted by isRunning; in this class these lists are only searched, removed from and
     * canceled.
     */
    public final ArrayList dispatchedRemovals = new ArrayList<>();
    public final ArrayList dispatchedAdditions = new ArrayList<>();

    /**
     * Holders whose fade runPendingAnimations started directly.
     */
    public final ArrayList addAnimations = new ArrayList<>();
    public final ArrayList dispatchedChanges = new ArrayList<>();

    public boolean supportsChangeAnimations2 = true;

    public int pendingIndex = -1;

    @Override
    public final void endAnimation(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        ViewCompat.animate(view).cancel();

        // Loop through all the pending moves, find those that contain this current item, and
        // remove it from the list so it isn't processed later.
        List<MoveInfo> pendingMoves = this.pendingMoves;
        // Walks backwards so that remove(i) never shifts an index still to be visited; the
        // translation is zeroed because the queued move had offset the view.
        for (int i = pendingMoves.size() - 1; -1 < i; i--) {
            MoveInfo pendingMove = (MoveInfo) pendingMoves.get(i);
            if (pendingMove.holder == item) {
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(item);
                pendingMoves.remove(i);
            }
        }

        // Process changes
        endChangeAnimations(this.pendingChanges, item);

        // List.remove returns true only if the holder was present, so a finish is dispatched once
        // for each list it was found in.
        if (this.pendingRemovals.remove(item)) {
            view.setAlpha(1.0f);
           dispatchAnimationFinished(item);
        }

        if (this.pendingAdditions.remove(item)) {
            view.setAlpha(1.0f);
           dispatchAnimationFinished(item);
        }

        // In running change batches, an entry loses this holder and is removed once both of its
        // holders are null; an emptied batch is then dropped.
        for (int i = this.changeAnimations.size() - 1; -1 < i; i--) {
            ArrayList changes = (ArrayList)this.changeAnimations.get(i);
            endChangeAnimations(changes, item);

            if (changes.isEmpty()) {
                this.changeAnimations.remove(i);
            }
        }

        // Only the first MoveInfo for this holder in each batch is reset before the inner loop
        // stops.
        for (int i = this.moveAnimations.size() - 1; -1 < i; i--) {
            ArrayList moves = (ArrayList)this.moveAnimations.get(i);
            for (int j = moves.size() - 1; -1 < j; j--) {
                MoveInfo move = (MoveInfo)moves.get(j);
                if (((MoveInfo)move).holder == item) {
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    dispatchAnimationFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        this.moveAnimations.remove(i);
                    }
                    break;  // Outer loop will decrement i
                }
            }
        }

        // These batches hold the holders queued by animateRemoveImpl, so each one is restored to
        // full alpha.
        for (int i = this.removeAnimations.size() - 1; -1 < i; i--) {
            ArrayList removes = (ArrayList)this.removeAnimations.get(i);
            if (removes.remove(item)) {
                view.setAlpha(1.0f);
                dispatchAnimationFinished(item);

                if (removes.isEmpty()) {
                    this.removeAnimations.remove(i);
                }
            }
        }

        // These lists only drop the holder, with no view reset or dispatch; remove(Object) takes
        // out a single occurrence.
        this.addAnimations.remove(item);
        dispatchedRemovals.remove(item);
        dispatchedChanges.remove(item);
        dispatchedAdditions.remove(item);

        // The overall finish is sent only if every list is now empty.
        dispatchFinishedWhenDone();
    }

    @Override
    public final void endAnimations() {
        // Ends everything at once. Pending queues are emptied and their views reset first. If
        // anything is still running, the batch lists are ended next, the remaining view animators
        // are canceled and the overall finish is dispatched.
        List<MoveInfo> pendingMoves = this.pendingMoves;
        List<ChangeInfo> pendingChanges = this.pendingChanges;
        for (int i = pendingMoves.size() - 1; -1 < i; i--) {
            MoveInfo item = (MoveInfo) pendingMoves.get(i);
            RecyclerView.ViewHolder aItem = item.holder;
            View v = aItem.itemView;
            v.setTranslationY(0.0f);
            v.setTranslationX(0.0f);
           dispatchAnimationFinished(item.holder);
            pendingMoves.remove(i);
        }
        List<RecyclerView.ViewHolder> pendingRemovals = this.pendingRemovals;
        for (int i = pendingRemovals.size() - 1; -1 < i; i--) {
            RecyclerView.ViewHolder aItem = (RecyclerView.ViewHolder)pendingRemovals.get(i);
            dispatchAnimationFinished(aItem);
            pendingRemovals.remove(i);
        }
        List<RecyclerView.ViewHolder> pendingAdditions = this.pendingAdditions;
        for (int i = pendingAdditions.size() - 1; -1 < i; i--) {
            RecyclerView.ViewHolder aItem = (RecyclerView.ViewHolder)pendingAdditions.get(i);
            View v = aItem.itemView;
            v.setAlpha(1.0f);
            dispatchAnimationFinished(aItem);
            pendingAdditions.remove(i);
        }
        // Both holders of each pending change are reset through endChangeAnimationFor; the entries
        // are then cleared together at the end rather than one by one.
        for (int i = pendingChanges.size() - 1; -1 < i; i--) {
            ChangeInfo item = (ChangeInfo)pendingChanges.get(i);
            RecyclerView.ViewHolder oldHolder = item.oldHolder;
            if (oldHolder != null) {
                endChangeAnimationFor(item, oldHolder);
            }
            RecyclerView.ViewHolder newHolder = item.newHolder;
            if (newHolder != null) {
                endChangeAnimationFor(item, newHolder);
            }
        }
        pendingChanges.clear();
        // When the pending queues were the only work, the method returns here without calling
        // dispatchAnimationsFinished.
        if (!isRunning()) {
            return;
        }
        List<ArrayList<MoveInfo>> moveAnimations = this.moveAnimations;
        for (int i = moveAnimations.size() - 1; -1 < i; i--) {
            List<MoveInfo> moves = (List)moveAnimations.get(i);
            for (int j = moves.size() - 1; -1 < j; j--) {
                MoveInfo item = (MoveInfo)moves.get(j);
                View v = item.holder.itemView;
                v.setTranslationY(0.0f);
                v.setTranslationX(0.0f);
               dispatchAnimationFinished(item.holder);
                moves.remove(j);
                if (moves.isEmpty()) {
                    // remove(Object) takes out the first batch equal to this list, and ArrayList
                    // equality compares contents.
                    moveAnimations.remove(moves);
                }
            }
        }
        List<ArrayList<RecyclerView.ViewHolder>> removeAnimations = this.removeAnimations;
        for (int i = removeAnimations.size() - 1; -1 < i; i--) {
            List<RecyclerView.ViewHolder> removes = (List)removeAnimations.get(i);
            for (int j = removes.size() - 1; -1 < j; j--) {
                RecyclerView.ViewHolder item = (RecyclerView.ViewHolder)removes.get(j);
                View v = item.itemView;
                v.setAlpha(1.0f);
               dispatchAnimationFinished(item);
                removes.remove(j);
                if (removes.isEmpty()) {
                    removeAnimations.remove(removes);
                }
            }
        }
        List<ArrayList<ChangeInfo>> changeAnimations = this.changeAnimations;
        for (int i = changeAnimations.size() - 1; -1 < i; i--) {
            List<ChangeInfo> changes = (List)changeAnimations.get(i);
            for (int j = changes.size() - 1; -1 < j; j--) {
                // Each running change entry has its remaining holders reset and reported finished.
                ChangeInfo item = (ChangeInfo)changes.get(j);
                RecyclerView.ViewHolder oldHolder = item.oldHolder;
                if (oldHolder != null) {
                    endChangeAnimationFor(item, oldHolder);
                }
                RecyclerView.ViewHolder newHolder = item.newHolder;
                if (newHolder != null) {
                    endChangeAnimationFor(item, newHolder);
                }
                if (changes.isEmpty()) {
                    changeAnimations.remove(changes);
                }
            }
        }
        // cancelAll stops the view animators of these holders but leaves them in their lists.
        cancelAll(this.addAnimations);
        cancelAll(this.dispatchedAdditions);
        cancelAll(this.dispatchedRemovals);
        cancelAll(this.dispatchedChanges);

        dispatchAnimationsFinished();
    }

    @Override
    public final boolean isRunning() {
        // True while any of the eleven lists holds work, whether queued, batched or dispatched.
        return (!this.pendingAdditions.isEmpty())
                || (!this.pendingChanges.isEmpty())
                || (!this.pendingMoves.isEmpty())
                || (!this.pendingRemovals.isEmpty())
                || (!this.dispatchedAdditions.isEmpty())
                || (!this.addAnimations.isEmpty())
                || (!this.dispatchedRemovals.isEmpty())
                || (!this.dispatchedChanges.isEmpty())
                || (!this.moveAnimations.isEmpty())
                || (!this.removeAnimations.isEmpty()
                || !this.changeAnimations.isEmpty());
    }

    @Override
    public final void runPendingAnimations() {
        boolean removalsPending = !this.pendingRemovals.isEmpty();
        boolean movesPending = !this.pendingMoves.isEmpty();
        boolean changesPending = !this.pendingChanges.isEmpty();
        boolean additionsPending = !this.pendingAdditions.isEmpty();
        // With all four queues empty, nothing is started and no finish is dispatched.
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            return;
        }
        // The durations are read once, so every delay computed below uses the same values.
        long removeDuration = this.removeDuration;
        long moveDuration = this.moveDuration;
        long changeDuration = this.changeDuration;

        // Each holder fades from its current alpha to 0 over removeDuration and is tracked in
        // addAnimations; its listener is built with code 1 and holds this object, the holder and
        // the animator.
        for (Object o : pendingRemovals) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) o;
            ViewPropertyAnimator2 animator = ViewCompat.animate(holder.itemView);
            addAnimations.add(holder);
            animator.setDuration(removeDuration);
            animator.alpha(0.0f);
            animator.setListener(new AnimationListenerAdapter(this, holder, animator, 1));
            animator.start();
        }
        // Cleared after the loop rather than inside it, so the for-each iterator is not
        // invalidated.
        pendingRemovals.clear();

        // The batch is registered in moveAnimations before it runs so that endAnimation and
        // isRunning can see it; the queue is cleared so that a later call does not start these
        // moves again.
        if (movesPending) {
            final ArrayList<MoveInfo> moves = new ArrayList<>();
            moves.addAll(this.pendingMoves);
            this.moveAnimations.add(moves);
            this.pendingMoves.clear();
            PendingAnimationsRunner mover = new PendingAnimationsRunner(moves, this, 0);
            // While removals are fading, the moves start after removeDuration, posted on the first
            // moved view; movesPending guarantees that get(0) exists.
            if (removalsPending) {
                View view = moves.get(0).holder.itemView;
                view.postOnAnimationDelayed(mover, removeDuration);
            } else {
                mover.run();
            }
        }

        // Changes follow the same pattern with runner code 1, posted on the first entry's old view
        // when removals are fading.
        if (changesPending) {
            final ArrayList<ChangeInfo> changes = new ArrayList<>();
            changes.addAll(this.pendingChanges);
            this.changeAnimations.add(changes);
            this.pendingChanges.clear();
            PendingAnimationsRunner changer = new PendingAnimationsRunner(changes, this, 1);
            if (removalsPending) {
                RecyclerView.ViewHolder holder = changes.get(0).oldHolder;
                View view = holder.itemView;
                view.postOnAnimationDelayed(changer, removeDuration);
            } else {
                changer.run();
            }
        }

        if (additionsPending) {
            final ArrayList<RecyclerView.ViewHolder> removes = new ArrayList<>();
            removes.addAll(this.pendingAdditions);
            this.removeAnimations.add(removes);
            this.pendingAdditions.clear();
            PendingAnimationsRunner remover = new PendingAnimationsRunner(removes, this, 2);
            // Additions wait for the earlier stages: delay = max(move, change) + removal, with
            // each term 0 when its stage is idle. Example: removeDuration 100, moveDuration 250,
            // changeDuration 300, all pending gives max(250, 300) + 100 = 400; with only changes
            // pending the delay is 300.
            if (removalsPending || movesPending || changesPending) {
                long totalDelay = removeDuration;
                if (removalsPending) {
                    totalDelay = removeDuration;
                } else {
                    totalDelay = 0L;
                }

                long delayViewUpdate;
                if (movesPending) {
                    delayViewUpdate = moveDuration;
                } else {
                    delayViewUpdate = 0L;
                }

                delayViewUpdate = Math.max(delayViewUpdate, !changesPending ? 0L : changeDuration) + totalDelay;
                View view = removes.get(0).itemView;
                view.postOnAnimationDelayed(remover, delayViewUpdate);
            } else {
                remover.run();
            }
        }
    }

    @Override
    public final void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        // The holder's earlier animation is ended before the view is hidden and queued.
        endAnimation(holder);
        View view = holder.itemView;
        // Alpha 0 keeps the view invisible until its batch runs last in runPendingAnimations.
        view.setAlpha(0.0f);
        this.pendingAdditions.add(holder);
    }

    @Override
    public final boolean animateChangeImpl(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // When the old and new holder are the same object, the change is handled as a plain move.
        if (oldHolder == newHolder) {
            return animateMoveImpl(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        View view = oldHolder.itemView;
        // The old view's translation and alpha are read before endAnimation resets them, then
        // restored, so the old view continues from where it was.
        float prevTranslationX = view.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        endAnimation(newHolder);
        // The new view is shifted back onto the old view's position. For example, fromLeft 0,
        // toLeft 100 and prevTranslationX 10 give a translationX of -90. The int cast drops any
        // fraction.
        newHolder.itemView.setTranslationX(-(float) (int) (toLeft - fromLeft - prevTranslationX));
        newHolder.itemView.setTranslationY(-(float) (int) (toTop - fromTop - prevTranslationY));
        newHolder.itemView.setAlpha(0.0f);
        // The entry keeps the raw from and to coordinates, not the adjusted offsets.
        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.oldHolder = oldHolder;
        changeInfo.newHolder = newHolder;
        changeInfo.fromX = fromLeft;
        changeInfo.fromY = fromTop;
        changeInfo.toX = toLeft;
        changeInfo.toY = toTop;
        this.pendingChanges.add(changeInfo);
        return true;
    }

    @Override
    public final boolean animateMoveImpl(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        // The effective start includes any current translation, truncated to int; for example,
        // fromX 50 with translationX 20 starts at 70.
        int deltaX = fromX + (int) holder.itemView.getTranslationX();
        int deltaY = fromY + (int) holder.itemView.getTranslationY();
        // endAnimation can zero the translation, which is why it was read above.
        endAnimation(holder);
        int deltaX2 = toX - deltaX;
        int deltaY2 = toY - deltaY;
        // With no distance to travel, the finish is reported now and false tells the caller
        // nothing was queued.
        if (deltaX2 == 0 && deltaY2 == 0) {
            dispatchAnimationFinished(holder);
            return false;
        }
        // The negative offsets make the view appear at its start; for example, a start of 70 and
        // toX 100 give translationX -30, so the view shows at 70 while laid out at 100.
        if (deltaX2 != 0) {
            view.setTranslationX((float) (-deltaX2));
        }
        if (deltaY2 != 0) {
            view.setTranslationY((float) (-deltaY2));
        }
        MoveInfo item = new MoveInfo();
        item.holder = holder;
        item.fromX = deltaX;
        item.fromY = deltaY;
        item.toX = toX;
        item.toY = toY;
        // fromX and fromY hold the effective start computed above, not the raw arguments.
        this.pendingMoves.add(item);
        return true;
    }

    @Override
    public final void animateAddImpl(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Queued in pendingRemovals, which runPendingAnimations fades to alpha 0 before any other
        // stage.
        pendingRemovals.add(holder);
    }

    /**
     * Cancels the running animations of the given view holders.
     */
    public final void cancelAll(ArrayList viewHolders) {
        List<RecyclerView.ViewHolder> list = viewHolders;
        // Walks backwards and only cancels each view's animator; the list itself is left
        // unchanged.
        for (int i = list.size() - 1; -1 < i; i--) {
            View v = ((RecyclerView.ViewHolder)list.get(i)).itemView;
            ViewPropertyAnimator2 viewPropertyAnimator = ViewCompat.animate(v);
            viewPropertyAnimator.cancel();
        }
    }

    /**
     * Reports that all animations finished once none is running any more.
     */
    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * An entry is removed only once endChangeAnimationFor has cleared both of its holders; an
     * entry that still holds the other holder stays in the list.
     */
    public final void endChangeAnimations(ArrayList infoList, RecyclerView.ViewHolder item) {
        for (int i = infoList.size() - 1; -1 < i; i--) {
            final ChangeInfo changeInfo = (ChangeInfo)infoList.get(i);
            if (endChangeAnimationFor(changeInfo, item)) {
                if ((changeInfo.oldHolder == null) && (changeInfo.newHolder == null)) {
                    infoList.remove(changeInfo);
                }
            }
        }
    }

    /**
     * @param changeInfo The information about an item that was changed.
     * @param item The item for which we are resetting animation data.
     * @return false if item is neither the old nor the new holder of changeInfo, true otherwise.
     */
    public final boolean endChangeAnimationFor(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
        // newHolder is checked first, so when one holder fills both roles, each call clears only
        // newHolder.
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != item) {
                return false;
            }
            changeInfo.oldHolder = null;
        }
        View view = item.itemView;
        view.setAlpha(1.0f);
        item.itemView.setTranslationX(0.0f);
        item.itemView.setTranslationY(0.0f);
        dispatchAnimationFinished(item);
        return true;
    }
}
