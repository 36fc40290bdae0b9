/*
 * Forwards platform window-inset callbacks to a ViewInsetsListener using WindowInsetsCompat. On
 * API 30 and above every call is converted and forwarded directly. Below 30 each call also
 * dispatches inset animation for the stored view; insets equal to the last ones are forwarded at
 * once, while new insets are stored, forwarded, and followed by a request for another insets pass.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsAdapter implements View.OnApplyWindowInsetsListener {

    public final ViewInsetsListener listener;
    public final View view;
    /**
     * Starts null and is updated on every call except the early return for repeated insets.
     */
    public WindowInsetsCompat lastInsets;

    public WindowInsetsAdapter(View view, ViewInsetsListener listener) {
        this.view = view;
        this.listener = listener;
        lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(view, windowInsets);
        int i = Build.VERSION.SDK_INT;
        // Below API 30 the dispatcher runs with the raw insets before the repeat check.
        if (i < 30) {
            InsetAnimationDispatcher.dispatch(windowInsets, this.view);
            // Same insets as last time: pass them on without requesting a new pass
            if (windowInsetsCompat.equals(this.lastInsets)) {
                return this.listener.onApplyWindowInsets(view, windowInsetsCompat).toWindowInsets();
            }
        }
        this.lastInsets = windowInsetsCompat;
        WindowInsetsCompat windowInsetsCompatAppliedToView = this.listener.onApplyWindowInsets(view, windowInsetsCompat);
        if (i >= 30) {
            return windowInsetsCompatAppliedToView.toWindowInsets();
        }
        WeakHashMap viewMap = ViewRegistry.views;
        // When the following pass delivers equal insets, the early return above skips this
        // request, so the requests do not repeat without end.
        view.requestApplyInsets();
        return windowInsetsCompatAppliedToView.toWindowInsets();
    }
}
