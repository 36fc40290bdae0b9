package com.zoho.creator.ui.base.windowinsets

import unnamed.Insets2
import unnamed.InsetsAnimationCallback
import unnamed.WindowInsetsAnimationCompat
import unnamed.WindowInsetsCompat
import kotlin.math.max

class TranslateDeferringInsetsAnimationCallback:InsetsAnimationCallback(0)  {
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        throw NullPointerException()
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {

        // Both inset reads below use type mask 0 on the same insets, so each subtraction gives
        // zero.
        val insetView = insets.impl
        val systemBarInsets = insetView.getInsets(0)
        val ogSnipInsets = insetView.getInsets(0)
        val finalInsets = Insets2.of(
            systemBarInsets.left - ogSnipInsets.left,
            systemBarInsets.top - ogSnipInsets.top,
            systemBarInsets.right - ogSnipInsets.right,
            systemBarInsets.bottom - ogSnipInsets.bottom
        )

        // Negative differences are clamped to zero, so translations are never negative.
        val xTranslation = max(finalInsets.left,0)
        val yTranslation = max(finalInsets.top,0)
        val bottomTranslation = max(finalInsets.right,0)
        val leftTranslation = max(finalInsets.bottom,0)

        throw NullPointerException()
    }
}
