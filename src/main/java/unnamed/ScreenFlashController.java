/*
 * Drives a screen-flash overlay. schedule saves the view's flash level, forces it to full, and
 * starts an animator whose listener wraps the callback. clear cancels any running animator, sets
 * the view's alpha to 0 and restores the saved level. Both methods share the animator and
 * previousAlpha fields, so clear restores whatever level the latest schedule call saved.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ScreenFlashController implements TimestampedQueue {
    public ValueAnimator animator;
    public float previousAlpha;
    public final ScreenFlashView view;

    public ScreenFlashController(ScreenFlashView screenFlashView) {
        this.view = screenFlashView;
    }

    @Override // unnamed.TimestampedQueue
    public final void schedule(long expirationTime, FlashCallback callback) {
        MediaUtils2.truncateTag("ScreenFlashView");
        ScreenFlashView screenFlashView = this.view;
        this.previousAlpha = ScreenFlashView.getFlashLevel(screenFlashView);
        ScreenFlashView.setFlashLevel(screenFlashView, 1.0f);
        // Any earlier animator is cancelled first, so only the newest one started here drives the
        // view.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        TaskRunnable8 taskRunnable8 = new TaskRunnable8(callback, 6);
        MediaUtils2.truncateTag("ScreenFlashView");
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Progress runs from 0 to 1 over the view's ramp-up duration.
        ofFloat.setDuration(screenFlashView.getVisibilityRampUpAnimationDurationMillis());
        ofFloat.addUpdateListener(new AnimatorUpdateDispatcher(screenFlashView, 11));
        ofFloat.addListener(new SwitchAnimatorListener(taskRunnable8, 9));
        ofFloat.start();
        this.animator = ofFloat;
    }

    @Override // unnamed.TimestampedQueue
    public final void clear() {
        MediaUtils2.truncateTag("ScreenFlashView");
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.animator = null;
        }
        ScreenFlashView screenFlashView = this.view;
        screenFlashView.setAlpha(0.0f);
        ScreenFlashView.setFlashLevel(screenFlashView, this.previousAlpha);
    }
}
