/*
 * Routes animator callbacks to one of several unrelated targets, picked by an integer kind. Each
 * callback casts the target to the type its kind expects. Kinds without a case in a callback fall
 * back to AnimatorListenerAdapter, whose methods do nothing. Some kinds act on start, cancel and
 * end, while others act only at the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.google.ar.core.InstallActivity;
import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * The target's type must match what kind casts it to, or a ClassCastException is thrown when
     * the callback fires.
     */
    public final Object target;

    public SwitchingAnimatorListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Object target = this.target;
        // The Android Animator calls onAnimationEnd after onAnimationCancel. So for kinds 0, 8 and
        // 9, a cancelled animation runs both their cancel and their end cases.
        switch (kind) {
            default:
                super.onAnimationCancel(animator);
                break;
            case 0:
                // Kind 0 does exactly the same thing on cancel and on end: it clears w and sets j
                // to false.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                break;
            case 7:
                super.onAnimationCancel(animator);
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) target;
                // Kind 7 sets k to 1.0f and calls invalidateSelf(), so the drawable is redrawn
                // with that value.
                focusRingDrawable.k = 1.0f;
                focusRingDrawable.invalidateSelf();
                break;
            case 8:
                ((AnimationStateHolder) target).pendingTask.cancel();
                break;
            case 9:
                ((org.maplibre.android.maps.c) target).f.a.a();
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Object target = this.target;
        switch (kind) {
            default:
                super.onAnimationEnd(animator);
                break;
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                break;
            case 1:
                AnimatedDrawableHost drawableHost = (AnimatedDrawableHost) target;
                // The callback list is copied first, so a callback that adds or removes listeners
                // while it runs cannot disturb the iteration.
                ArrayList arrayList = new ArrayList(drawableHost.animationCallbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DrawableAnimationCallback) arrayList.get(i)).onDrawableAnimationEnd(drawableHost);
                }
                break;
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                // requestLayout() is called only when the reference exists and still returns a
                // view. The same pattern is used for kind 11.
                bottomSheetBehavior.y(5);
                Reference reference = bottomSheetBehavior.U1;
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.U1.get()).requestLayout();
                    break;
                }
                break;
            case 3:
                DragLinearLayout dragLinearLayout = (DragLinearLayout) target;
                DraggedItemState dragItemState = dragLinearLayout.e;
                // The drag layout is restored only while the drag state is active. An alpha of 255
                // is fully opaque.
                if (dragItemState.active) {
                    dragItemState.animator = null;
                    dragItemState.reset();
                    Drawable drawable = dragLinearLayout.i;
                    if (drawable != null) {
                        drawable.setAlpha(255);
                    }
                    dragLinearLayout.j.setAlpha(255);
                    // The saved layout transition is put back only if one was saved and no
                    // transition is currently set.
                    if (dragLinearLayout.c != null && dragLinearLayout.getLayoutTransition() == null) {
                        dragLinearLayout.setLayoutTransition(dragLinearLayout.c);
                        break;
                    }
                }
                break;
            case 4:
                ClickTracker clickTracker = (ClickTracker) target;
                // The end callback prepares the tracker and starts its animator again, so the
                // animation restarts each time it finishes.
                clickTracker.prepare();
                clickTracker.animator.start();
                break;
            // Layer type 0 is View.LAYER_TYPE_NONE, so the view drops its extra drawing layer once
            // the animation ends.
            case 5:
                ((View) target).setLayerType(0, null);
                break;
            case 6:
                ((ExpandableTransformationBehavior) target).M = null;
                break;
            case 8:
                ((AnimationStateHolder) target).onAnimationFinished();
                break;
            case 9:
                ((org.maplibre.android.maps.c) target).f.b();
                break;
            case 10:
                TranslatingViewController viewController = (TranslatingViewController) target;
                // Both the translation and the progress go back to 0 when the animation ends.
                viewController.view.setTranslationY(0.0f);
                viewController.setProgress(0.0f);
                break;
            case 11:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                sideSheetBehavior.c(5);
                Reference reference2 = sideSheetBehavior.a0;
                if (reference2 != null && reference2.get() != null) {
                    ((View) sideSheetBehavior.a0.get()).requestLayout();
                    break;
                }
                break;
            case 12:
                // Calling getClass() throws a NullPointerException at once if animator is null.
                animator.getClass();
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) target;
                // State 1 resets both menus, states 2 and 3 reset the left menu, and states 4 and
                // 5 reset the right menu. Any other state resets nothing.
                if (swipeMenuLayout.getMSwipeMenuState() == 1) {
                    swipeMenuLayout.resetLeftMenu();
                    swipeMenuLayout.resetRightMenu();
                    break;
                } else if (swipeMenuLayout.getMSwipeMenuState() == 2 || swipeMenuLayout.getMSwipeMenuState() == 3) {
                    swipeMenuLayout.resetLeftMenu();
                    break;
                } else if (swipeMenuLayout.getMSwipeMenuState() == 4 || swipeMenuLayout.getMSwipeMenuState() == 5) {
                    swipeMenuLayout.resetRightMenu();
                    break;
                }
                break;
            case 13:
                ((androidx.transition.d) target).n();
                // The listener removes itself after it runs, so a reused animator does not call it
                // again.
                animator.removeListener(this);
                break;
            case 14:
                ((InstallActivity) target).a();
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Object target = this.target;
        switch (kind) {
            // Kind 1 copies the callback list here too before notifying each callback, for the
            // same reason as at the end.
            case 1:
                AnimatedDrawableHost drawableHost = (AnimatedDrawableHost) target;
                ArrayList arrayList = new ArrayList(drawableHost.animationCallbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DrawableAnimationCallback) arrayList.get(i)).onDrawableAnimationStart(drawableHost);
                }
                return;
            case 3:
                ((DragLinearLayout) target).e.pendingStart = false;
                return;
            // Kind 8 cancels the pending task when the animation starts and updates the tracker
            // with 1. The end case calls onAnimationFinished().
            case 8:
                AnimationStateHolder stateHolder = (AnimationStateHolder) target;
                stateHolder.pendingTask.cancel();
                stateHolder.stateTracker.update(1);
                return;
            case 9:
                org.maplibre.android.maps.c mapAnimationTarget = (org.maplibre.android.maps.c) target;
                mapAnimationTarget.f.a.a();
                mapAnimationTarget.f.e.f(1);
                return;
            // Kinds 0, 2 and the other kinds without a case here do nothing when the animation
            // starts.
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
