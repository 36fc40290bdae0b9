/*
 * Holds drawing state for a CustomProgressBar: a reusable bounds rectangle, a stroke paint for the
 * track, a round-capped stroke paint for the arc, and a start angle. The animator sweeps linearly
 * from -90 to 270 degrees, one full turn every 1000 ms, and repeats until it is stopped.
 */
package com.zoho.creator.ui.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.LinearInterpolator

class NewThemeProgressBarUIHelper(private val progressBar: CustomProgressBar) {
    @JvmField val context: Context = progressBar.context

    @JvmField val arcBounds = RectF()

    @JvmField val trackPaint = Paint().apply { style = Paint.Style.STROKE }
    @JvmField val arcPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    @JvmField var startAngle = -90f
    @JvmField val animator = ValueAnimator.ofFloat(-90f, 270f).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { animation ->

        }
    }
}
