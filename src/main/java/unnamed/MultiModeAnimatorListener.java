/*
 * One Animator listener shared by unrelated animations: mode selects the behavior, and owner and
 * payload hold mode-specific objects cast on each callback. Mode 0 drives a spinner ring on start
 * and repeat; mode 1 applies a PinView's text at the end and starts a follow-up animator; modes 2
 * and 3 reset item views of a move-fade animator at the end; mode 4 removes a search condition
 * value at the end; other modes run a StartAction at start and a DispatchRunnable2 at the end.
 * Whoever constructs it must pair mode with matching owner and payload types, or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.app.PinView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MultiModeAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public MultiModeAnimatorListener(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Spinner shortcut: mode 0 with the drawable as payload and the ring as owner, the arrangement
     * onAnimationStart and onAnimationRepeat cast to.
     */
    public MultiModeAnimatorListener(SpinnerDrawable drawable, SpinnerRing ring) {
        this.mode = 0;
        this.payload = drawable;
        this.owner = ring;
    }

    // No-op callbacks; never called.
    private final void ignoreCancel(Animator animator) {
    }

    private final void ignoreEnd(Animator animator) {
    }

    private final void ignoreRepeat(Animator animator) {
    }

    private final void ignoreStart(Animator animator) {
    }

    private final void ignoreEvent(Animator animator) {
    }

    /**
     * For each view holder key in the owner map (values are ignored), clip bounds are cleared and
     * Y translation reset to 0 so the view keeps no animated offset, then it is reported finished;
     * finishAllAnimations runs only when the animator reports nothing still running.
     */
    private final void onAnimationEndMode2(Animator animator) {
        animator.getClass();
        Object obj = this.owner;
        LinkedHashMap linkedHashMap = (LinkedHashMap) obj;
        MoveFadeItemAnimator moveFadeItemAnimator = ((PendingFadeGroup) this.payload).animator;
        Set<Map.Entry> entrySet = linkedHashMap.entrySet();
        for (Map.Entry entry : entrySet) {
            androidx.recyclerview.widget.i viewHolder = (androidx.recyclerview.widget.i) entry.getKey();
            View view = viewHolder.itemView;
            view.getClass();
            view.setClipBounds(null);
            view.setTranslationY(0.0f);
            moveFadeItemAnimator.finishItemAnimation(viewHolder);
        }
        if (moveFadeItemAnimator.isRunning()) {
            return;
        }
        moveFadeItemAnimator.finishAllAnimations();
    }

    /**
     * Same reset as mode 2, but the animator is reached through an AnimatorTargetHelper payload.
     */
    private final void onAnimationEndMode3(Animator animator) {
        animator.getClass();
        Object obj = this.owner;
        LinkedHashMap linkedHashMap = (LinkedHashMap) obj;
        MoveFadeItemAnimator moveFadeItemAnimator = ((AnimatorTargetHelper) this.payload).animator;
        Set<Map.Entry> entrySet = linkedHashMap.entrySet();
        for (Map.Entry entry : entrySet) {
            androidx.recyclerview.widget.i viewHolder = (androidx.recyclerview.widget.i) entry.getKey();
            View view = viewHolder.itemView;
            view.getClass();
            view.setClipBounds(null);
            view.setTranslationY(0.0f);
            moveFadeItemAnimator.finishItemAnimation(viewHolder);
        }
        if (moveFadeItemAnimator.isRunning()) {
            return;
        }
        moveFadeItemAnimator.finishAllAnimations();
    }

    /**
     * Removes the condition value at the holder's position, updates the OK button, drops the
     * matching child view if one exists, then refreshes the value views; a position at or past the
     * end of the values list makes the whole call a no-op.
     */
    private final void onAnimationEndMode4(Animator animator) {
        animator.getClass();
        Object obj = this.owner;
        SearchConditionFragment searchConditionFragment = (SearchConditionFragment) obj;
        Object obj2 = this.payload;
        ExpandableViewHolder expandableViewHolder = (ExpandableViewHolder) obj2;
        if (searchConditionFragment.getCondition().values.size() <= expandableViewHolder.position) {
            return;
        }
        searchConditionFragment.getCondition().values.remove(expandableViewHolder.position);
        searchConditionFragment.updateOkButton();
        ViewGroup viewGroup = searchConditionFragment.valueList;
        // valueList is set late; reading it unset raises an uninitialized-property error that
        // names listLayout.
        if (viewGroup == null) {
            MediaUtils2.throwUninitializedProperty("listLayout");
            throw null;
        }
        // getChildAt returns null when no child sits at that position, and removal is skipped in
        // that case.
        if (viewGroup.getChildAt(expandableViewHolder.position) != null) {
            ViewGroup viewGroup2 = searchConditionFragment.valueList;
            if (viewGroup2 == null) {
                MediaUtils2.throwUninitializedProperty("listLayout");
                throw null;
            }
            viewGroup2.removeViewAt(expandableViewHolder.position);
        }
        searchConditionFragment.refreshValueViews(false, true);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancellation does nothing in any mode; modes 2 and above only null-check the animator
        // through getClass.
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                animator.getClass();
                return;
            case 3:
                animator.getClass();
                return;
            case 4:
                animator.getClass();
                return;
            default:
                animator.getClass();
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                // Mode 1 does nothing for a null owner; otherwise it shows the stored pinText,
                // marks textApplied, and starts the payload animator as the next step.
                if (((PinView) this.owner) == null) {
                    return;
                }
                PinView pinView = (PinView) this.owner;
                pinView.setText(pinView.pinText);
                pinView.textApplied = true;
                ((Animator) this.payload).start();
                return;
            case 2:
                onAnimationEndMode2(animator);
                return;
            case 3:
                onAnimationEndMode3(animator);
                return;
            case 4:
                onAnimationEndMode4(animator);
                return;
            default:
                // Default modes run the payload runnable once the animation ends.
                animator.getClass();
                ((DispatchRunnable2) this.payload).run();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 0:
                // Each repeat snaps the ring to its fully applied state, saves the current trims
                // and rotation as the next cycle's starting values, and advances the color index
                // cyclically; with 3 colors, index 2 becomes 0.
                SpinnerDrawable drawable = (SpinnerDrawable) this.payload;
                SpinnerRing ring = (SpinnerRing) this.owner;
                drawable.applyTransformation(1.0f, ring, true);
                ring.startingStartTrim = ring.startTrim;
                ring.startingEndTrim = ring.endTrim;
                ring.startingRotation = ring.rotation;
                ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
                // Outside a finishing pass the rotation count grows by one per repeat; when
                // finishing, the flag is cleared, the animator restarts with a 1332 ms duration,
                // and a shown arrow is hidden.
                if (!drawable.finishing) {
                    drawable.rotationCount += 1.0f;
                    return;
                }
                drawable.finishing = false;
                animator.cancel();
                animator.setDuration(1332L);
                animator.start();
                if (!ring.showArrow) {
                    return;
                }
                ring.showArrow = false;
                return;
            case 1:
                return;
            case 2:
                animator.getClass();
                return;
            case 3:
                animator.getClass();
                return;
            case 4:
                animator.getClass();
                return;
            default:
                animator.getClass();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            // Mode 0 resets the rotation count on every start, so counting restarts with each run.
            case 0:
                ((SpinnerDrawable) this.payload).rotationCount = 0.0f;
                return;
            case 1:
                return;
            case 2:
                animator.getClass();
                return;
            case 3:
                animator.getClass();
                return;
            case 4:
                animator.getClass();
                return;
            // Other modes run the owner as a StartAction when the animation begins.
            default:
                animator.getClass();
                ((StartAction) this.owner).run();
                return;
        }
    }
}
