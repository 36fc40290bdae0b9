/*
 * A text span that both draws and measures text with a given Typeface and an optional color. If
 * the paint's earlier typeface had bold or italic that the new one lacks, the span fakes those
 * styles.
 */
package com.zoho.creator.ui.report.base

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan @JvmOverloads constructor(
    style: String?,
    private val mTypeface: Typeface,
    private val textColor: Int = Int.MIN_VALUE
) :
    TypefaceSpan(style) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, mTypeface)
        // Int.MIN_VALUE means no color was given, so the paint keeps its own.
        if (textColor != Int.MIN_VALUE) {
            ds.color = textColor
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, mTypeface)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Takes the styles the old typeface had but tf lacks. For example, an old BOLD_ITALIC over
        // a NORMAL tf gives fake bold and a -0.25 skew.
        val fakeStyle = oldStyle and tf.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }
}
