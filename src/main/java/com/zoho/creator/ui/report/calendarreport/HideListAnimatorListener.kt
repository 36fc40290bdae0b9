/*
 * Sets the spinner layout to GONE once the animation ends. A null layout is skipped, and the
 * repeat, cancel and start callbacks do nothing.
 */
package com.zoho.creator.ui.report.calendarreport

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout

internal class HideListAnimatorListener(private val spinnerLayout: LinearLayout?) : Animator.AnimatorListener{
    override fun onAnimationEnd(animator: Animator) {
        spinnerLayout?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
