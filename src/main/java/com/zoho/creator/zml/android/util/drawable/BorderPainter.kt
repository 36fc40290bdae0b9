/*
 * Fills the band between the drawable bounds and those bounds inset by a separate width on each
 * side, using one solid border color. onBoundsChange does all the geometry work: it builds an
 * outer shape, an inner shape and their difference, and caches the result in resultPath. onDraw
 * only fills that cached path, so nothing appears until bounds have been set at least once. The
 * shape is an oval for square bounds whose radius reaches half the side, a rounded rectangle for
 * any other positive radius, and a plain rectangle otherwise.
 */
package com.zoho.creator.zml.android.util.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

/**
 * borderWidth is read only as four per-side widths (left, top, right, bottom), never as a
 * rectangle.
 */
internal class BorderPainter(
    private val borderColor: Int,
    private val borderWidth: RectF,
    private val cornerRadius: Float
) : Painter {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = borderColor
    }

    private val innerRect = RectF()
    private val resultPath = Path()
    private val innerPath = Path()
    private val outerPath = Path()

    override fun onBoundsChange(bounds: Rect) {
        val rect = RectF(bounds)

        // calculate inner bounds
        innerRect.set(
            bounds.left + borderWidth.left,
            bounds.top + borderWidth.top,
            bounds.right - borderWidth.right,
            bounds.bottom - borderWidth.bottom
        )

        // clamp the inner bounds so their size never goes negative
        val w = max(0f, innerRect.width())
        // Example: bounds width 10 with left and right widths of 6 each gives an inner width of
        // -2, which becomes 0 so that right equals left.
        val h = max(0f, innerRect.height())
        innerRect.right = innerRect.left + w
        innerRect.bottom = innerRect.top + h

        // The paths are reused across bounds changes, so they are reset first; otherwise the
        // shapes from earlier bounds would pile up.
        innerPath.reset()
        outerPath.reset()
        resultPath.reset()

        // Example: 40x40 bounds with radius 20 give a circle, while radius 10 falls to the rounded
        // branch. Unequal side widths can make the inner oval an ellipse.
        if (rect.width() == rect.height() && cornerRadius >= min(rect.width(), rect.height()) / 2f) {
            // draw a circle when width and height are equal
            outerPath.addOval(rect, Path.Direction.CW)

            if (innerRect.width() > 0 && innerRect.height() > 0) {
                innerPath.addOval(innerRect, Path.Direction.CW)
            }
        } else if (cornerRadius > 0) {
            // The outer radius is capped at half the shorter side. Example: 100x40 bounds with
            // radius 30 use 20.
            val radius = min(cornerRadius, min(rect.width(), rect.height()) / 2f)
            outerPath.addRoundRect(rect, radius, radius, Path.Direction.CW)

            if (innerRect.width() > 0 && innerRect.height() > 0) {
                // Each inner corner radius is cornerRadius minus the larger of the two widths that
                // meet at that corner, floored at 0. Example: radius 12 with left 4 and top 6
                // gives 6.
                val innerTopLeftCornerRadius = (cornerRadius - max(borderWidth.left, borderWidth.top)).coerceAtLeast(0f)
                val innerTopRightCornerRadius = (cornerRadius - max(borderWidth.right, borderWidth.top)).coerceAtLeast(0f)
                val innerBottomRightCornerRadius = (cornerRadius - max(borderWidth.right, borderWidth.bottom)).coerceAtLeast(0f)
                val innerBottomLeftCornerRadius = (cornerRadius - max(borderWidth.left, borderWidth.bottom)).coerceAtLeast(0f)
                // There are eight values, an x/y pair for each corner, going clockwise from
                // top-left as the radii-array form of addRoundRect expects.
                val cornerRadii = floatArrayOf(
                    innerTopLeftCornerRadius, innerTopLeftCornerRadius,
                    innerTopRightCornerRadius, innerTopRightCornerRadius,
                    innerBottomRightCornerRadius, innerBottomRightCornerRadius,
                    innerBottomLeftCornerRadius, innerBottomLeftCornerRadius
                )
                innerPath.addRoundRect(innerRect, cornerRadii, Path.Direction.CW)
            }
        } else {
            outerPath.addRect(rect, Path.Direction.CW)

            if (innerRect.width() > 0 && innerRect.height() > 0) {
                innerPath.addRect(innerRect, Path.Direction.CW)
            }
        }
        // An empty inner path means the border covers the whole area, so the full outer shape is
        // filled instead of a difference.
        if (!innerPath.isEmpty) {
            resultPath.op(outerPath, innerPath, Path.Op.DIFFERENCE)
        } else {
            resultPath.addPath(outerPath)
        }
    }

    /**
     * contentPath is ignored; only the border ring computed from the bounds is drawn.
     */
    override fun onDraw(canvas: Canvas, contentPath: Path) {
        canvas.drawPath(resultPath, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }
}
