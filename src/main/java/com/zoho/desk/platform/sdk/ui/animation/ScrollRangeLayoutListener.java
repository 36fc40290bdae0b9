/*
 * One-shot global layout listener that waits for the app bar to report a positive total scroll
 * range. It then records the app bar's top as the behaviour's header height, flags offset
 * initialisation unless the bar is collapsed, and removes itself.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import android.view.ViewTreeObserver;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

public final class ScrollRangeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AppBarLayout appBarLayout;
    public final ZPlatformCollapsingBehaviour behaviour;
    public final ViewTreeObserver observer;

    public ScrollRangeLayoutListener(AppBarLayout appBarLayout, ZPlatformCollapsingBehaviour behaviour, ViewTreeObserver observer) {
        this.appBarLayout = appBarLayout;
        this.behaviour = behaviour;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {

    // Passes with a range of 0 leave the listener registered, so it tries again on the next
    // layout.
    if (appBarLayout.getTotalScrollRange() > 0) {
            if (!UiUtils.isCollapsed(appBarLayout)) {
                behaviour.needsOffsetInit = true;
            }
            behaviour.headerHeight = appBarLayout.getTop();
            ViewTreeObserver currentObserver = observer;
            // A dead observer throws when a listener is removed, so the view's live observer, which
            // the listener has moved to, is used for removal instead.
            ViewTreeObserver validObserver = currentObserver.isAlive() ? currentObserver : appBarLayout.getViewTreeObserver();
            if (validObserver != null) {
                validObserver.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
