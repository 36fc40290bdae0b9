/*
 * A Handler callback whose behavior depends on kind. Kind 0 handles transient bar messages: what 0
 * attaches the bar's view to its target parent if needed and shows it, and what 1 hides it at once
 * or by a fade or slide animation. Kind 1 clears a pending request through its request manager.
 * Every other kind runs a deferred action. All kinds return false for an unrecognized what, so the
 * Handler's own handleMessage processes that message.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.List;

public final class SnackbarHandler implements Handler.Callback {
    // Selects which kind of message this handler processes
    public final int kind;

    public SnackbarHandler(int i) {
        this.kind = i;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int kind = this.kind;
        boolean handled = true;
        int anchorOffset = 0;
        switch (kind) {
            case 0:
                int what = message.what;
                // what 0 means show and what 1 means hide, while any other value is left
                // unhandled.
                if (what != 0) {
                    if (what != 1) {
                        return false;
                    }
                    TransientBar bar = (TransientBar) message.obj;
                    // arg1 carries the dismiss event, which is passed on to the animator listener
                    // for the hide.
                    int event = message.arg1;
                    TransientBarLayout barView = bar.view;
                    AccessibilityManager accessibilityManager = bar.accessibilityManager;
                    // Hide without animation while accessibility services are enabled
                    boolean skipAnimation = false;
                    if (accessibilityManager != null) {
                        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(1);
                        // Feedback type 1 is spoken feedback, and a null list is treated as if
                        // such services were enabled.
                        skipAnimation = enabledAccessibilityServiceList == null || !enabledAccessibilityServiceList.isEmpty();
                    }
                    if (skipAnimation) {
                        bar.onViewHidden();
                    } else if (barView.getVisibility() != 0) {
                        bar.onViewHidden();
                    } else if (barView.getAnimationMode() == 1) {
                        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                        fadeAnimator.setInterpolator(bar.fadeInterpolator);
                        fadeAnimator.addUpdateListener(new BarUpdateListener(bar, 0));
                        fadeAnimator.setDuration(bar.fadeDuration);
                        fadeAnimator.addListener(new BarAnimatorListener(bar, event, 0));
                        fadeAnimator.start();
                    } else {
                        ValueAnimator valueAnimator = new ValueAnimator();
                        // The slide distance includes the bottom margin, so a 120px bar with a
                        // 16px margin animates from 0 to 136.
                        int height = bar.view.getHeight();
                        ViewGroup.LayoutParams layoutParams = bar.view.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            height += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                        }
                        valueAnimator.setIntValues(0, height);
                        valueAnimator.setInterpolator(bar.slideInterpolator);
                        valueAnimator.setDuration(bar.slideDuration);
                        valueAnimator.addListener(new BarAnimatorListener(bar, event, 2));
                        valueAnimator.addUpdateListener(new BarUpdateListener(bar, 3));
                        valueAnimator.start();
                    }
                } else {
                    TransientBar shownBar = (TransientBar) message.obj;
                    TransientBarLayout shownBarView = shownBar.view;
                    ViewGroup viewGroup = shownBar.targetParent;
                    // Attaching only when the view has no parent keeps a repeated show from adding
                    // it twice, since addView throws for a view that already has a parent.
                    if (shownBarView.getParent() == null) {
                        ViewGroup.LayoutParams layoutParams2 = shownBarView.getLayoutParams();
                        if (layoutParams2 instanceof CoordinatorLayoutParams) {
                            CoordinatorLayoutParams params = (CoordinatorLayoutParams) layoutParams2;
                            BaseTransientBottomBar$Behavior behavior = new BaseTransientBottomBar$Behavior();
                            behavior.T.getClass();
                            behavior.T.delegate = shownBar.behaviorCallback;
                            behavior.M = new SwipeDismissCallback(shownBar, 6);
                            params.setBehavior(behavior);
                            if (shownBar.getAnchorView() == null) {
                                // With no anchor, the bar sits at the bottom of its parent (80 is
                                // Gravity.BOTTOM).
                                params.gravity = 80;
                            }
                        }
                        // The flag is true only while addView runs and is reset right after.
                        shownBarView.addingToTargetParent = true;
                        viewGroup.addView(shownBarView);
                        shownBarView.addingToTargetParent = false;
                        if (shownBar.getAnchorView() != null) {
                            int[] anchorLocation = new int[2];
                            shownBar.getAnchorView().getLocationOnScreen(anchorLocation);
                            int anchorY = anchorLocation[1];
                            int[] parentLocation = new int[2];
                            viewGroup.getLocationOnScreen(parentLocation);
                            // The offset is the distance from the anchor's top to the parent's
                            // bottom; for example, a parent at y=100 that is 800 tall with its
                            // anchor at y=700 gives 200.
                            anchorOffset = (parentLocation[1] + viewGroup.getHeight()) - anchorY;
                        }
                        // Without an anchor the offset stays 0, and updateMargins applies
                        // whichever value was set.
                        shownBar.anchorOffset = anchorOffset;
                        shownBar.updateMargins();
                        // INVISIBLE (4) keeps the bar hidden while it still takes part in layout.
                        shownBarView.setVisibility(4);
                    }
                    if (shownBarView.isLaidOut()) {
                        shownBar.showView();
                    } else {
                        // Before the first layout there is no size to animate from, so the show is
                        // only marked as pending.
                        shownBar.pendingShow = true;
                    }
                }
                return handled;
            case 1:
                // Kind 1 treats only what 1 as a clear request.
                if (message.what == 1) {
                    PendingClear pendingClear = (PendingClear) message.obj;
                    pendingClear.requestManager.clear(pendingClear);
                } else {
                    handled = false;
                }
                return handled;
            default:
                // Every kind other than 0 and 1 runs the deferred action carried in obj for what
                // 1.
                if (message.what == 1) {
                    ((DeferredAction) message.obj).run();
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
