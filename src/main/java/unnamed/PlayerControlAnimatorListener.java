/*
 * An animator update listener that applies each animated Float to the controller it holds, in one
 * of two ways chosen by mode. Mode 0 and any mode above 2 set the value as alpha on the views b,
 * c, d and f, skipping any that are null; modes 1 and 2 pass the value to a.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class PlayerControlAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Fixed at construction; selects which of the two update paths runs.
     */
    public final int mode;
    public final androidx.media3.ui.l controller;

    public PlayerControlAnimatorListener(final androidx.media3.ui.l controller, final int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float alpha;
        switch (mode) {
            case 0: {
                // The animated value must be a Float or the cast throws ClassCastException; for
                // example, 0.5 leaves each present view half transparent.
                alpha = ((Float) animator.getAnimatedValue()).floatValue();
                View view = controller.b;
                if (view != null) {
                    view.setAlpha(alpha);
                }

                view = controller.c;
                if (view != null) {
                    view.setAlpha(alpha);
                }

                view = controller.d;
                if (view != null) {
                    view.setAlpha(alpha);
                }

                view = controller.f;
                if (view != null) {
                    view.setAlpha(alpha);
                }

                return;
            }
            case 1:
                // Modes 1 and 2 hand the same Float straight to a, with no null checks on views.
                controller.a((Float) animator.getAnimatedValue());
                return;
            case 2:
                controller.a((Float) animator.getAnimatedValue());
                return;
            default: {
                alpha = ((Float) animator.getAnimatedValue()).floatValue();
                View view = controller.b;
                if (view != null) {
                    view.setAlpha(alpha);
                }

                view = controller.c;
                if (view != null) {
                    view.setAlpha(alpha);
                }

                view = controller.d;
                if (view != null) {
                    view.setAlpha(alpha);
                }

                view = controller.f;
                if (view != null) {
                    view.setAlpha(alpha);
                }

                return;
            }
        }
    }
}
