/*
 * Starts a snackbar's entry once its host frame has been laid out: the listener unregisters itself
 * on the first layout pass, plays the in-animation, announces the text to accessibility services
 * and schedules a timed message on the manager's handler. The message carries the config and fires
 * after the display duration plus the animation length.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public final class SnackbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SnackbarManager handler;
    public final FrameLayout host;
    public final Config config;

    public SnackbarLayoutListener(SnackbarManager handler, FrameLayout frameLayout, Config config) {
        this.handler = handler;
        this.host = frameLayout;
        this.config = config;
    }

    @Override
    public final void onGlobalLayout() {
        FrameLayout view = this.host;
        // Removed first, so later layout passes do not restart the animation.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Config current = this.config;
        Animation animation = current.getInAnimation();
        // Without an in-animation nothing else happens: no announcement and no timed message.
        if (animation == null) {
            return;
        }
        view.startAnimation(animation);
        Context context = current.context;
        CharSequence charSequence = current.text;
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        // The announcement is built and sent only while accessibility is enabled.
        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(16384);
            event.getText().add(charSequence);
            event.setClassName(SnackbarManager.class.getName());
            event.setPackageName(context.getPackageName());
            accessibilityManager.sendAccessibilityEvent(event);
        }
        // A duration of -1 schedules no message; otherwise the delay is duration plus animation
        // length, for example 3000 + 250 = 3250 ms.
        if (-1 != current.getSettings().duration) {
            long j = current.getSettings().duration;
            long duration = current.getInAnimation().getDuration() + j;
            Handler handler2 = this.handler;
            Message message = handler2.obtainMessage(-1040155167);
            message.obj = current;
            handler2.sendMessageDelayed(message, duration);
        }
    }
}
