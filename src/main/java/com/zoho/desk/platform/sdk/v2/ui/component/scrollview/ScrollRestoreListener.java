/*
 * Hands a ScrollRestorer the saved offset, the observer this listener was registered with, and
 * itself, because removing the listener is left to the restorer. Until then it stays registered
 * and checks again on every layout pass.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.scrollview;

import android.view.View;
import android.view.ViewTreeObserver;

import com.zoho.desk.platform.sdk.ui.util.UiUtils;

/**
 * Waits until the first child has been laid out before restoring the scroll position.
 */
public final class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PersistentScrollView scrollView;

    public final int scrollY;

    public final ViewTreeObserver observer;

    public ScrollRestoreListener(PersistentScrollView scrollView, int scrollY, ViewTreeObserver observer) {
        this.scrollView = scrollView;
        this.scrollY = scrollY;
        this.observer = observer;
    }

    @Override
    public final void onGlobalLayout() {
        View child = scrollView.getChildAt(0);
        // Passes with no child, or with a child of zero height, do nothing and wait for the next
        // layout.
        if(child != null && child.getHeight() > 0) {
            UiUtils.launch(new ScrollRestorer(scrollView, scrollY, observer, this, null));
        }

    }
}
