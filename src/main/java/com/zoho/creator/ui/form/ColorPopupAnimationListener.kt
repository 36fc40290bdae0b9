/*
 * When the colorPopup animation ends, this raises the popup above its siblings and clears the
 * fragment's running flag for that animation; the other callbacks do nothing.
 */
package com.zoho.creator.ui.form

import android.animation.Animator

class ColorPopupAnimationListener(private val fragment: ImageAnnotationFragment) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        fragment.colorPopup!!.bringToFront()
        fragment.isColorAnimRunning = false
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
