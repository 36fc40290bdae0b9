package com.zoho.creator.ui.base.util

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.zoho.creator.ui.base.common.PaddingValues
import kotlin.math.max

internal class InsetsAnimationCallback(
    private val animatingFlag: MutableState<Boolean>,
    private val initialPadding: PaddingValues,
    private val targetView: View

) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    /**
     * Only keyboard animations clear the flag; system bar animations leave it as it is.
     */
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Type mask 8 marks the keyboard animation
        if ((animation.typeMask and 8) != 0) {
            animatingFlag.value = false
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if ((animation.typeMask and 8) != 0) {
            animatingFlag.value = true
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {

        val wa = insets
        // Keyboard insets (type mask 8) and system bar insets (type mask 519)
        val imeInsets =
            wa.getInsets(8)
        val systemBarsInsets =
            wa.getInsetsIgnoringVisibility(519)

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
            left + initialPadding.left,
            top + initialPadding.top,
            right + initialPadding.right,
            bottom + initialPadding.bottom
        )

        // The consumed amounts are removed before insets pass to children, so they are not padded
        // twice.
        return wa.inset(left, top, right, bottom)
    }
}
