/*
 * Draws a rounded background behind each line of an event title. For each line, `drawBackground`
 * builds a rectangle from the line bounds, pushed outward by the four paddings and sized to the
 * measured text width. It fills that rectangle with a paint copied from the line's paint,
 * recolored to `bgColor` and adjusted by any metric-affecting spans in that range. A `bgColor` of
 * 0 disables drawing entirely.
 */
package com.zoho.creator.ui.report.calendarreport

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.LineBackgroundSpan
import android.text.style.MetricAffectingSpan

class CalendarEventTitleSpan(private var bgColor: Int, private var leftPadding: Int, private var topPadding: Int, private var rightPadding: Int, private var bottomPadding: Int, private var cornerRadius: Int) :
    LineBackgroundSpan {

    /**
     * Reused for every line, so drawing allocates no rectangle per call.
     */
    private val rectF = RectF()
    private var bgPaint: TextPaint? = null

    override fun drawBackground(
        c: Canvas,
        p: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        if (bgColor != 0) {
            // Example: with left 10, leftPadding 4, a measured width of 50 and rightPadding 4, the
            // background runs from 6 to 64.
            rectF.left = (left - leftPadding).toFloat()
            // The right edge is the left offset plus the measured width of this line, not the
            // line's right bound, so the background hugs the text.
            rectF.right = (left + p.measureText(text, start, end)+rightPadding)
            // Top and bottom move outward by their paddings; top 20 with topPadding 2 gives 18.
            rectF.top = (top - topPadding).toFloat()
            rectF.bottom = (bottom + bottomPadding).toFloat()
            // The same radius is used for both corner axes, so the corners are circular arcs.
            c.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), getTextPaint(p, text, start, end))
        }
    }

    private fun getTextPaint(paint: Paint, text: CharSequence, start: Int, end: Int): TextPaint {
        if (bgPaint != null) {
            return bgPaint!!
        }
        // A copy is used so that recoloring it does not change the paint that draws the text
        // itself.
        val textPaint = TextPaint(paint)
        textPaint.color = bgColor
        // Apply the text's metric spans so the background matches the styled text
        if (text is SpannedString) {
            // Only spans overlapping this line's start..end range are applied, so the background
            // width follows the styling of that line alone.
            val spans = text.getSpans(start, end, MetricAffectingSpan::class.java)
            if (spans.isNotEmpty()) {
                spans.forEach { it.updateMeasureState(textPaint) }
            }
        }
        return textPaint
    }

}
