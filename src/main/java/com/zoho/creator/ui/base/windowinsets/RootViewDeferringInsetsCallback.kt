package com.zoho.creator.ui.base.windowinsets

import android.view.View
import unnamed.InsetsAnimationCallback
import unnamed.ViewInsetsListener
import unnamed.WindowInsetsAnimationCompat
import unnamed.WindowInsetsCompat

/**
 * Acts both as an insets animation callback and as the insets listener for a root view.
 */
class RootViewDeferringInsetsCallback: InsetsAnimationCallback(0), ViewInsetsListener {
    /**
     * Assigned on the first onApplyWindowInsets call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        throw NullPointerException()
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        animation.impl.getTypeMask()
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        return insets
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Keeps the view the insets were applied to for later callbacks.
        rootView = view
        val systemBarInsets = insets.impl.getInsets(0)
        view.setPadding(systemBarInsets.left, systemBarInsets.top , systemBarInsets.right, systemBarInsets.bottom)
        // Returning CONSUMED stops child views from applying the same insets again on top of this
        // padding.
        return WindowInsetsCompat.CONSUMED
    }
}
