/*
 * Listens for global layout passes on a scroll view. Once the view's first child has a positive
 * height, it launches a ScrollRestoreContinuation with the container, the stored index, the
 * observer and this listener.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.view.View;
import android.view.ViewTreeObserver;

import com.zoho.desk.platform.sdk.ui.classic.customviews.SavedScrollView;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

public final class ChildLayoutWaiter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SavedScrollView container;
    public final int index;
    public final ViewTreeObserver observer;

    public ChildLayoutWaiter(SavedScrollView savedScrollView, int i, ViewTreeObserver viewTreeObserver) {
        this.container = savedScrollView;
        this.index = i;
        this.observer = viewTreeObserver;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.container.getChildAt(0);
        // Waits until the first child has been measured with a real height.
        if (view != null && view.getHeight() > 0) {
            // Every layout pass that finds a measured child launches again. Nothing here
            // unregisters the listener; the observer and this listener are both handed to the
            // launched continuation.
            UiUtils.launch(new ScrollRestoreContinuation(this.container, this.index, this.observer, this, null));
        }
    }
}
