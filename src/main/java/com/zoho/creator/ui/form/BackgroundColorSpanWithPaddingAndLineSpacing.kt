package com.zoho.creator.ui.form

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineBackgroundSpan

/**
 * Draws a rounded background behind each line's text, grown by half the padding on every side.
 */
class BackgroundColorSpanWithPaddingAndLineSpacing(private val backgroundColor: Int, private val paddingSize: Int, private val roundedCornerSize: Float) : LineBackgroundSpan {
    private val rect = RectF()

    override fun drawBackground(canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lineNumber: Int) {
        val width = Math.round(paint.measureText(text, start, end))
        val paintColor = paint.color
        // Every edge grows by paddingSize / 2f, so an odd padding stays even on all sides:
        // with padding 5 the left and the right both grow by 2.5.
        rect.set(left - paddingSize / 2f, top - paddingSize / 2f, (left + width).toFloat() + paddingSize / 2f, bottom + paddingSize / 2f)
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, roundedCornerSize, roundedCornerSize, paint)
        // The caller's paint colour is restored because the same Paint goes on to draw the text.
        paint.color = paintColor
    }
}
