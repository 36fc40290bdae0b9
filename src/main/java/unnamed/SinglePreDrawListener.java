/*
 * Runs an action once, just before the target view's next draw, then unregisters itself. install
 * registers one listener for both pre-draw and attach-state events; attaching refreshes the stored
 * ViewTreeObserver, and detaching removes the listener without running the action.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class SinglePreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public ViewTreeObserver observer;
    public final Runnable action;
    public final View targetView;

    public SinglePreDrawListener(View targetView, Runnable action) {
        this.targetView = targetView;
        this.observer = targetView.getViewTreeObserver();
        this.action = action;
    }

    public static void install(View targetView, Runnable action) {
        if (targetView != null) {
            SinglePreDrawListener listener = new SinglePreDrawListener(targetView, action);
            targetView.getViewTreeObserver().addOnPreDrawListener(listener);
            targetView.addOnAttachStateChangeListener(listener);
            return;
        }
        // A null view goes to throwNullPointer and nothing is registered.
        InsetsMarginHelper.throwNullPointer("view == null");
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver currentObserver = this.observer;

        // A stored observer that is no longer alive cannot remove listeners, so the view's current
        // observer is used instead.
        if (currentObserver.isAlive()) {
            currentObserver.removeOnPreDrawListener(this);
        } else {
            currentObserver = this.targetView.getViewTreeObserver();
            currentObserver.removeOnPreDrawListener(this);
        }

        this.targetView.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets the pending draw go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Re-attachment can give the view a new observer; keeping it current lets the removals
        // target it.
        this.observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewTreeObserver currentObserver = this.observer;

        if (currentObserver.isAlive()) {
            currentObserver.removeOnPreDrawListener(this);
        } else {
            currentObserver = this.targetView.getViewTreeObserver();
            currentObserver.removeOnPreDrawListener(this);
        }

        this.targetView.removeOnAttachStateChangeListener(this);
    }
}
