/*
 * Reacts to animation end events, and for kinds 2 and 8 start events as well, by updating UI state
 * on the object in target. The kind selects both the cast applied to target and the action taken.
 * Kinds 3 to 6 reset one of four tool views on an annotation activity, kind 2 toggles a form
 * overlay and tint, and kind 8 restyles the status bar for a payment panel. The default keeps a
 * rotation value below one full turn. A kind paired with the wrong target type throws
 * ClassCastException when the event fires.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.creator.app.PasscodeAnimationListener;
import com.zoho.creator.app.PinView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.ImageAnnotateActivity;
import com.zoho.creator.ui.form.PaymentPanel;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;

/**
 * Animator listener whose behaviour is selected by {@code kind}, acting on {@code target}.
 */
public final class SwitchAnimatorListener implements Animator.AnimatorListener {
    /**
     * Any value other than 0 to 9 reaches the default branch of onAnimationEnd and the empty
     * default of onAnimationStart.
     */
    public final int kind;
    public final Object target;

    public SwitchAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            // GONE also removes the layout's space in its parent, not just its drawing.
            case 0:
                ((LinearLayout) this.target).setVisibility(View.GONE);
                return;
            case 1: {
                // Reaches the PinView through the wrapper's listener, puts savedText back into it
                // and marks the animation done.
                PinView pinView = ((PasscodeAnimationListener) ((PasscodeAnimationWrapper) this.target).listener).pinView;
                pinView.setText(pinView.savedText);
                pinView.animationDone = true;
                return;
            }
            case 2: {
                FormFragment fragment = (FormFragment) this.target;
                View overlayView = fragment.overlayView;
                overlayView.setVisibility(View.VISIBLE);
                ImageView imageView = fragment.imageView;
                imageView.setColorFilter(Color.argb(99, 213, 233, 242));
                // Unless skipDelayedAction is set, a kind 1 SwitchRunnable runs on the fragment
                // one second later. new Handler() binds to the calling thread's Looper, so this
                // needs a thread that has one.
                if (!fragment.skipDelayedAction) {
                    new Handler().postDelayed(new SwitchRunnable(fragment, 1), 1000L);
                }
                return;
            }
            case 3: {
                // Kinds 3 to 6 repeat one step for a different tool view: raise it above its
                // siblings and clear its matching animating flag.
                ImageAnnotateActivity activity = ((AnnotateToolAnimation) this.target).activity;
                activity.primaryToolView.bringToFront();
                activity.primaryToolAnimating = false;
                return;
            }
            case 4: {
                ImageAnnotateActivity activity = ((AnnotateToolAnimation) this.target).activity;
                activity.secondaryToolView.bringToFront();
                activity.secondaryToolAnimating = false;
                return;
            }
            case 5: {
                ImageAnnotateActivity activity = ((AnnotateToolAnimation) this.target).activity;
                activity.tertiaryToolView.bringToFront();
                activity.tertiaryToolAnimating = false;
                return;
            }
            case 6: {
                ImageAnnotateActivity activity = ((AnnotateToolAnimation) this.target).activity;
                activity.quaternaryToolView.bringToFront();
                activity.quaternaryToolAnimating = false;
                return;
            }
            case 7:
                ((AbstractMapReportFragment) this.target).animationCompleted = true;
                return;
            case 8: {
                PaymentPanel panel = (PaymentPanel) this.target;
                // The read must come before setStatusBarColor, or the saved value would be the new
                // color rather than the prior one.
                panel.previousStatusBarColor = panel.activity.getWindow().getStatusBarColor();
                panel.activity.getWindow().setStatusBarColor(Color.parseColor("#fafafa"));
                // setSystemUiVisibility replaces the root view's whole flag set rather than adding
                // to it, so this leaves only the light-status-bar flag set.
                panel.panelView.getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return;
            }
            case 9:
                DebugLog.log("ScreenFlashView");
                ((ScreenFlashCallback) this.target).run();
                return;
            default:
                ((RotatingIndicator) this.target).rotation %= 360;
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            // Hides the overlay and removes the tint at start; kind 2's end branch restores both.
            case 2: {
                FormFragment fragment = (FormFragment) this.target;
                View overlayView = fragment.overlayView;
                overlayView.setVisibility(View.GONE);
                ImageView imageView = fragment.imageView;
                imageView.clearColorFilter();
                return;
            }
            case 8:
                ((PaymentPanel) this.target).panelView.setElevation(0.0F);
                return;
            default:
                return;
        }
    }
}
