/*
 * Animator listener for a bottom bar that reports the animation's outcome to its owner and fades
 * the content views for show and hide. On animation end, kinds 0 and 2 report the view hidden;
 * kind 1 and every other kind report it shown. On animation start, kind 1 fades the content's two
 * child views in and kind 2 fades them out, using durations and the interpolator read from the
 * owner and the content layout. Any other kind does nothing at start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final BottomBarController owner;

    public SnackbarAnimatorListener(BottomBarController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    /**
     * The middle argument is ignored; like the other constructor, this one stores only owner and
     * kind.
     */
    public SnackbarAnimatorListener(BottomBarController owner, int unused, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch(kind) {
            case 0:
                owner.onViewHidden();
                break;
            case 1:
                owner.onViewShown();
                break;
            case 2:
                owner.onViewHidden();
                break;
            default:
                owner.onViewShown();
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch(kind) {
            case 1: {
                // Fade the content in, starting once the bar itself has mostly slid in.
                SnackbarContentLayout layout = (SnackbarContentLayout) owner.contentCallback;
                int totalDuration = owner.animationDuration;
                int fadeDuration = owner.fadeInDuration;
                layout.a.setAlpha(0.0F);
                long duration = (long)fadeDuration;
                // The delay makes the fade end together with the whole animation. For example, a
                // total of 250 and a fade of 180 give a 70 ms wait before a 180 ms fade.
                long startDelay = totalDuration - fadeDuration;
                TimeInterpolator interpolator = layout.d;
                layout.a.animate().alpha(1.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay).start();
                // The second child is faded only when it is visible, so a hidden b view keeps its
                // alpha.
                if (layout.b.getVisibility() == View.VISIBLE) {
                    layout.b.setAlpha(0.0F);
                    layout.b.animate().alpha(1.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay).start();
                }
                break;
            }
            case 2: {
                SnackbarContentLayout layout = (SnackbarContentLayout) owner.contentCallback;
                int fadeDuration = owner.fadeOutDuration;
                layout.a.setAlpha(1.0F);
                long duration = (long)fadeDuration;
                TimeInterpolator interpolator = layout.d;
                // The fade-out starts at once, with zero delay, and runs for fadeOutDuration.
                layout.a.animate().alpha(0.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(0L).start();
                if (layout.b.getVisibility() == View.VISIBLE) {
                    layout.b.setAlpha(1.0F);
                    layout.b.animate().alpha(0.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(0L).start();
                }
                break;
            }
            default:
                // Other kinds fall back to the adapter's default, which does nothing.
                super.onAnimationStart(animator);
        }

    }
}
