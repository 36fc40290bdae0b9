package com.zoho.quartz.editor.ui

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import kotlin.math.roundToInt

object GraphicsUtil {

    /**
     * Shared across calls to avoid allocating per draw, so these methods are not safe to call from
     * several threads at once.
     */
    private val drawTextRectBuffer: Rect = Rect()
    private val fontMetricsBuffer = Paint.FontMetrics()

    fun getLineWidth(text: String, paint: Paint): Int {
        paint.getTextBounds(text, 0, text.length, drawTextRectBuffer)
        return drawTextRectBuffer.width()
    }

    fun drawText(
        canvas: Canvas,
        textToDraw: String,
        offsetX: Float,
        offsetY: Float,
        alignX: Float,
        alignY: Float,
        paint: TextPaint,
        maxWidth: Int
    ) {
        if (maxWidth <= 0) {
            return
        }
        var offsetXFinal: Float = offsetX
        var offsetYFinal: Float = offsetY
        val ellipsizedText: String = TextUtils.ellipsize(textToDraw, paint,
            maxWidth.toFloat(), TextUtils.TruncateAt.END).toString()
        // Returns the font spacing (descent minus ascent) and also fills fontMetricsBuffer, which
        // the next lines read.
        val fontMetrics = paint.getFontMetrics(fontMetricsBuffer)
        paint.getTextBounds(ellipsizedText, 0, ellipsizedText.length, drawTextRectBuffer)
        // Subtracting the negative ascent moves offsetY from the text top to the baseline that
        // drawText expects.
        offsetYFinal -= fontMetricsBuffer.ascent
        if (alignX != 0.0f || alignY != 0.0f) {
            // alignX is a fraction of the drawn width: 0.5 centers, 1.0 right-aligns the
            // ellipsized text at offsetX.
            offsetXFinal -= alignX * drawTextRectBuffer.width()
            // alignY scales the font spacing rather than the glyph bounds, so vertical alignment
            // is the same for any text.
            offsetYFinal -= fontMetrics * alignY;
        }
        canvas.drawText(ellipsizedText, offsetXFinal, offsetYFinal, paint)
    }

    // Stretches the dash and gap so the pattern fits the length evenly from both ends
    fun createMirrorDashPathEffect(length: Float, on: Float, off: Float, phase: Float): DashPathEffect {
        val period = on + off
        val totalPeriods = (length / period).roundToInt().coerceAtLeast(1)
        // Spreads leftover length plus one gap and the phase over the 2n-1 dashes and gaps, so
        // both ends land on a dash. Example: length 100, on 8, off 4 gives 8 periods, adjustment
        // (4+4+0)/15 ≈ 0.53. A length under half a period counts as one period.
        val adjustment = (length % period + off + phase % period) / (totalPeriods * 2 - 1)
        val intervals = floatArrayOf(on + adjustment, off + adjustment)
        return DashPathEffect(intervals, phase)
    }
}
