package com.zoho.creator.ui.base.connection

import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps the link-new-account row pinned by offsetting it against the target view's top edge on
 * every layout pass that changes the view's bounds.
 */
class ConnectionSwitchFragmentLayoutListener(
    private val targetView: View,
    private val fragment: ConnectionSwitchFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * These start from the bounds at construction time, so the first layout is skipped unless it
     * moves the view.
     */
    private var lastTop = targetView.top
    private var lastBottom = targetView.bottom

    override fun onGlobalLayout() {
        // Only react if top or bottom values have changed
        if (targetView.top != lastTop || targetView.bottom != lastBottom) {
            lastTop = targetView.top
            lastBottom = targetView.bottom

            fragment.run {
                // Shift the link layout up by the new top offset
                linkNewAccountParentLayout.translationY = -lastTop.toFloat()
            }
        }
    }
}
