/*
 * Draws a rounded fill or outline behind the lines of a text Layout. When invalidated, draw
 * rebuilds one rectangle per line, widens and clamps it, and snaps near-aligned edges of
 * neighbouring lines together. It then feeds the rectangles to CornerPath and rounds the corners
 * with a CornerPathEffect sized from scale. Callers use invalidatePaint to derive colours from the
 * text colour and invalidateOutline when the layout or bounds change. Otherwise the cached path is
 * redrawn.
 */
package com.zoho.quartz.util.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.graphics.CornerPath
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TextHighlighter(private val context: Context) {

    enum class Style {
        FILL,
        TRANSPARENT_FILL,
        FILL_STROKE,
        STROKE,
        NONE,
    }

    //outline
    private val radiusFactor = 0.33f
    /**
     * Starts at 0, so the first radius above 0.1 installs a path effect.
     */
    private var lastRadius = 0f
    private var invalidate = true
    private val lineBounds = arrayListOf<RectF>()
    private val path = CornerPath()

    //paints
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var style = Style.FILL
    var currentTextColor = Color.BLACK
        private set
    private var fillColor = Color.WHITE
    var strokeColor = Color.BLACK
    private var strokeWidth = dpToPxFloat(1.5f)

    fun invalidatePaint(textColor: Int) {
        currentTextColor = textColor

        // Reads style at call time, so a later style change needs another call. White text gets a
        // dark fill, and any other colour gets a light one.
        fillColor = when (style) {
            Style.TRANSPARENT_FILL -> {
                if (textColor == Color.WHITE)
                    Color.parseColor("#c00a0a0a")
                else
                    Color.parseColor("#c0f4f4f4")
            }
            else -> {
                if (textColor == Color.WHITE)
                    Color.BLACK
                else
                    Color.WHITE
            }
        }
    }

    fun draw(canvas: Canvas, layout: Layout, drawBounds: RectF, scale: Float) {
        if (style == Style.NONE) return

        // Nothing is saved when style is NONE, and every save is matched by the restore at the
        // end.
        canvas.save()
        canvas.translate(drawBounds.left, drawBounds.top)

        if (invalidate) {
            // For example, scale 3 gives radius 0.99 and an edge-snapping tolerance of 1.485.
            val radius = radiusFactor * scale
            val radiusDiffDelta = 1.5f * radius
            invalidate = false
            val lineCount = layout.lineCount
            path.rewind()

            // Grows or shrinks the list to one RectF per line, reusing the existing objects.
            while (lineBounds.size != lineCount) {
                when (lineBounds.size > lineCount) {
                    true  -> lineBounds.removeAt(lineBounds.size - 1)
                    false -> lineBounds.add(RectF())
                }
            }
            for (i in 0 until lineCount) {
                val rectF = lineBounds[i]
                rectF.set(
                    layout.getLineLeft(i),
                    layout.getLineTop(i).toFloat(),
                    layout.getLineRight(i),
                    layout.getLineBottom(i).toFloat() + dpToPxFloat(1.5f)
                )

                // Wide lines are widened by radius on each side. left is kept at or above
                // -drawBounds.left, and right at or below drawBounds.right + drawBounds.left.
                if (rectF.width() > minLineWidth) {
                    rectF.inset(-radius, 0f)
                    rectF.left = (-1 * drawBounds.left).coerceAtLeast(rectF.left)
                    rectF.right = (drawBounds.right + drawBounds.left).coerceAtMost(rectF.right)
                } else if (i > 0 && i + 1 < lineCount) {
                    rectF.left = lineBounds[i-1].left
                    rectF.right = lineBounds[i-1].right
                } else {
                    rectF.right = rectF.left
                }

                // Only the last line keeps its extra 1.5dp of height.
                if (i > 0 && lineBounds[i-1].width() > 0) {
                    lineBounds[i-1].bottom = rectF.top // reduce spaces between lines
                }
            }

            // Edges within 1.5 × radius are snapped together: lefts take the smaller value and
            // rights the larger. With radius 1, lefts of 10 and 11.2 differ by 1.2, so both become
            // 10.
            for (i in 1 until lineBounds.size) {
                val aboveRect = lineBounds[i-1]
                val currentRect = lineBounds[i]
                if (aboveRect.width() < minLineWidth || currentRect.width() < minLineWidth) continue
                var merged = false
                if (abs(aboveRect.left - currentRect.left) < radiusDiffDelta) {
                    currentRect.left = min(currentRect.left, aboveRect.left)
                    aboveRect.left = currentRect.left
                    merged = true
                }

                if (abs(aboveRect.right - currentRect.right) < radiusDiffDelta) {
                    currentRect.right = max(currentRect.right, aboveRect.right)
                    aboveRect.right = currentRect.right
                    merged = true
                }

                // A snap can bring pairs higher up within tolerance, so they are rechecked from
                // this line upward.
                if (merged) {
                    //check upper lines
                    for (index in i downTo 1) {
                        val upperAbove = lineBounds[index-1]
                        val upperCurrent = lineBounds[index]
                        if (upperAbove.width() < minLineWidth || upperCurrent.width() < minLineWidth) continue

                        if (abs(upperAbove.left - upperCurrent.left) < radiusDiffDelta) {
                            upperCurrent.left = min(upperCurrent.left, upperAbove.left)
                            upperAbove.left = upperCurrent.left
                        }

                        if (abs(upperAbove.right - upperCurrent.right) < radiusDiffDelta) {
                            upperCurrent.right = max(upperCurrent.right, upperAbove.right)
                            upperAbove.right = upperCurrent.right
                        }
                    }
                }
            }

            for (rectF in lineBounds) {
                if (rectF.width() == 0f) continue
                path.addRect(rectF, Path.Direction.CW)
            }
            // Needed because CornerPath's addRect only buffers, and the path is built here.
            path.closePath()

            // The effect is replaced only when the radius changes by more than 0.1px.
            if (abs(lastRadius - radius) > 0.1f) {
                paint.pathEffect = CornerPathEffect(radius)
                lastRadius = radius
            }
        }

        //draw path
        when (style) {
            Style.FILL, Style.TRANSPARENT_FILL, Style.FILL_STROKE -> {
                paint.color = fillColor
                // For example, a colour alpha of 200 with fillAlpha 128 gives 100 after integer
                // division.
                paint.alpha = Color.alpha(fillColor) * fillAlpha / 255
                paint.style = Paint.Style.FILL
                canvas.drawPath(path, paint)
            }
            else -> {}
        }

        // FILL_STROKE draws both passes with the same paint and corner effect. Setting strokeColor
        // replaces the scaled alpha.
        if (style == Style.STROKE || style == Style.FILL_STROKE) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            canvas.drawPath(path, paint)
        }

        canvas.restore()
    }

    fun invalidateOutline() {
        invalidate = true
    }

    private val minLineWidth get() = dpToPxFloat(1f)
    /**
     * Scales only the fill's alpha, as a fraction of 255.
     */
    var fillAlpha : Int = 255
    private fun dpToPxFloat(dp: Float) : Float = QuartzUtil.dpToPxFloat(dp, context)
}
