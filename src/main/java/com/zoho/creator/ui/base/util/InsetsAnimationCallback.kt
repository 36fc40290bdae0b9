package com.zoho.creator.ui.base.util

import android.view.View
import com.zoho.creator.ui.base.common.PaddingValues
import kotlin.math.max
import unnamed.InsetsAnimation
import unnamed.InsetsAnimationCallbackBase
import unnamed.l6d
import unnamed.wdh

internal class InsetsAnimationCallback(
    private val animatingFlag: l6d,
    private val initialPadding: PaddingValues,
    private val targetView: View

) : InsetsAnimationCallbackBase(1) {

    /**
     * Only keyboard animations clear the flag; system bar animations leave it as it is.
     */
    override fun onEnd(animation: InsetsAnimation) {
        // Type mask 8 marks the keyboard animation
        if ((animation.impl.getTypeMask() and 8) != 0) {
            animatingFlag.value = false
        }
    }

    override fun onPrepare(animation: InsetsAnimation) {
        if ((animation.impl.getTypeMask() and 8) != 0) {
            animatingFlag.value = true
        }
    }

    override fun onProgress(
        insets: wdh,
        runningAnimations: List<InsetsAnimation>
    ): wdh {

        val wa = insets.impl
        // Keyboard insets (type mask 8) and system bar insets (type mask 519)
        val imeInsets =
            wa.insetsOf(8)
        val systemBarsInsets =
            wa.insetsIgnoringVisibilityOf(519)

        var bottom = systemBarsInsets.bottom
        val left = systemBarsInsets.left
        val top = systemBarsInsets.top
        val right = systemBarsInsets.right
        // While the keyboard shows, the larger of its height and the bar inset pads the bottom, so
        // content stays above both.
        if (imeInsets.bottom > 0) {
            bottom = max(imeInsets.bottom, bottom)
        }

        // Padding is always the initial padding plus the current insets, so repeated calls do not
        // accumulate.
        targetView.setPadding(
            left + initialPadding.start,
            top + initialPadding.top,
            right + initialPadding.end,
            bottom + initialPadding.bottom
        )

        // The consumed amounts are removed before insets pass to children, so they are not padded
        // twice.
        return wa.insetBy(left, top, right, bottom)
    }
}
