/*
 * When the sizePopup animation ends, this raises the popup above its siblings and clears the
 * fragment's running flag for that animation; the other callbacks do nothing.
 */
package com.zoho.creator.ui.form

import android.animation.Animator

class SizePopupAnimationListener(private val fragment: ImageAnnotationFragment) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        fragment.sizePopup!!.bringToFront()
        fragment.isSizeAnimRunning = false
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
