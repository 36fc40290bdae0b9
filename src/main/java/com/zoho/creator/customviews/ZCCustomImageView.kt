/*
 * Image view that can derive one side from the other using sizeAspectRatio, read as height divided
 * by width and clamped to 0..1. When maintainSizeAspectRatio is on, the exact dimension drives the
 * other, which is replaced by an EXACTLY spec before the normal ImageView measuring runs.
 */
package com.zoho.creator.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min

class ZCCustomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

  var maintainSizeAspectRatio = false

  var sizeAspectRatio = 1.0f
    set(value) {
      // Example: 1.5 is stored as 1.0 and -0.2 is stored as 0.0.
      field = max(0.0f, min(value, 1.0f))
    }


  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var widthMeasureSpec = widthMeasureSpec
    var heightMeasureSpec = heightMeasureSpec
    if (maintainSizeAspectRatio) {
      val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
      val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
      val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
      val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

      var shouldAdjust = true
      var shouldAdjustWidth = false
      // An exact height drives the width only when the width is not exact or is an exact 0;
      // otherwise the height comes from the width, so width EXACTLY 400 with ratio 0.5 gives
      // height 200.
      if (heightSpecMode == MeasureSpec.EXACTLY) {
        shouldAdjustWidth = widthSpecMode != MeasureSpec.EXACTLY ||
                measuredWidth == 0
      } else if (widthSpecMode != MeasureSpec.EXACTLY) {
        // Neither dimension is exact, so both specs stay unchanged.
        shouldAdjust = false
      }
      if (shouldAdjust) {
        val aspectRatioFactor: Float = sizeAspectRatio
        if (shouldAdjustWidth) {
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(
              (measuredHeight / aspectRatioFactor).toInt(),
              MeasureSpec.EXACTLY
          )
        } else {
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(
              (measuredWidth * aspectRatioFactor).toInt(),
              MeasureSpec.EXACTLY
          )
        }
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }
}
