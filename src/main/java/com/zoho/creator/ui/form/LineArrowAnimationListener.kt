/*
 * When the linArrowPopUp animation ends, this raises the popup above its siblings and clears the
 * fragment's running flag for that animation; the other callbacks do nothing.
 */
package com.zoho.creator.ui.form

import android.animation.Animator

class LineArrowAnimationListener(private val fragment: ImageAnnotationFragment) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        fragment.linArrowPopUp!!.bringToFront()
        fragment.islineAnimRunning = false
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
