/*
 * Serves both as a window-insets animation callback and as an apply-insets listener. When insets
 * arrive, it stores the view, pads it by the system bar insets on every side and consumes them.
 * Animation progress frames pass the insets through unchanged.
 */
package com.zoho.creator.ui.base.windowinsets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class RootViewDeferringInsetsCallback: WindowInsetsAnimationCompat.Callback(0), OnApplyWindowInsetsListener {
    /**
     * Set only in onApplyWindowInsets; reading it before the first insets pass throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        throw NullPointerException()
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        animation.typeMask
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        return insets
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        rootView = view
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBarInsets.left, systemBarInsets.top , systemBarInsets.right, systemBarInsets.bottom)
        // Returning CONSUMED stops descendants from receiving these insets, so only this view
        // absorbs the bar space.
        return WindowInsetsCompat.CONSUMED
    }
}
