/*
 * Animates a view's width linearly from the width it had when the animation was built to a target
 * width, laying the view out again on each frame.
 */
package com.zoho.creator.ui.report.map

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ResizeWidthAnimation(private val mView: View, private val mWidth: Int) : Animation() {
    private val mStartWidth: Int = mView.width
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Linear interpolation: with a start of 100 and a target of 300, interpolatedTime 0.5
        // gives 100 + 200 * 0.5 = 200.
        val width = mStartWidth + ((mWidth - mStartWidth) * interpolatedTime).toInt()
        mView.layoutParams.width = width
        mView.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
