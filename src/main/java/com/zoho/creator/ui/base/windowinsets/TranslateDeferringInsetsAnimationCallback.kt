/*
 * An insets-animation callback whose progress step reads the insets for type mask 0 twice and
 * takes their difference on each side. It then clamps each difference to zero or more, giving four
 * translation values.
 */
package com.zoho.creator.ui.base.windowinsets

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

class TranslateDeferringInsetsAnimationCallback:WindowInsetsAnimationCompat.Callback(0)  {
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        throw NullPointerException()
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {

        val insetView = insets
        val systemBarInsets = insetView.getInsets(0)
        val ogSnipInsets = insetView.getInsets(0)
        val finalInsets = Insets.of(
            systemBarInsets.left - ogSnipInsets.left,
            systemBarInsets.top - ogSnipInsets.top,
            systemBarInsets.right - ogSnipInsets.right,
            systemBarInsets.bottom - ogSnipInsets.bottom
        )

        // Clamping keeps translations non-negative: a side difference of -12 becomes 0, and 16
        // stays 16.
        val xTranslation = max(finalInsets.left,0)
        val yTranslation = max(finalInsets.top,0)
        val bottomTranslation = max(finalInsets.right,0)
        val leftTranslation = max(finalInsets.bottom,0)

        throw NullPointerException()
    }
}
