/*
 * On each frame of a Float animator, this sets the outer circle radius of the fragment's
 * touch-focus view to the animated value and redraws the view.
 */
package com.zoho.creator.ui.form.camera

import android.animation.ValueAnimator

internal class TouchFocusAnimatorListener(private val listener: TextureViewTouchListener) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val touchFocusView: CircularAutoFocusView = listener.fragment.mTouchFocusView!!
        touchFocusView.setOutterCircleRadius(value)
        touchFocusView.invalidate()
    }
}
