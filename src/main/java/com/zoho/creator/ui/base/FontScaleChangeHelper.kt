package com.zoho.creator.ui.base

import android.view.View

/**
 * A screen that re-lays out its own views when the app's font scale changes; it marks its root
 * view with the R.id.fontScaleHelper tag so that ZCBaseUtil.applyFontScale hands the change to it.
 */
interface FontScaleChangeHelper {
    fun onFontScaleChanged(view: View, oldFontScale: Float, newFontScale: Float)
}
