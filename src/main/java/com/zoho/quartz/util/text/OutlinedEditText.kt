/*
 * An EditText that can paint decoration under its text before the normal draw. With style FILL or
 * TRANSPARENT_FILL, a TextHighlighter draws using the text layout, the padded bounds set in
 * onLayout and the text size. Otherwise, if letterOutlineEnabled is set, each glyph is first
 * stroked in white and the regular text is painted over it. Text edits invalidate the
 * highlighter's outline.
 */
package com.zoho.quartz.util.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

class OutlinedEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    var letterOutlineEnabled = false
    var style = TextHighlighter.Style.FILL
    private val outlinePainter = TextHighlighter(context)
    private val outlineBounds = RectF()
    var fillAlpha = 255

    init {
        // Every edit changes the line shapes, so the outline is rebuilt on the next draw.
        this.doAfterTextChanged { outlinePainter.invalidateOutline() }
    }

    override fun draw(canvas: Canvas) {
        // The fill styles take precedence, so letterOutlineEnabled is ignored while either of them
        // is set.
        if(style == TextHighlighter.Style.FILL || style == TextHighlighter.Style.TRANSPARENT_FILL) {
            outlinePainter.apply {
                this.fillAlpha = this@OutlinedEditText.fillAlpha
                this.style = this@OutlinedEditText.style
                if (currentTextColor != this@OutlinedEditText.currentTextColor) {
                    invalidatePaint(this@OutlinedEditText.currentTextColor)
                }
            }
            // Drawn before super.draw so the highlight lies beneath the text.
            outlinePainter.draw(canvas, layout,outlineBounds,textSize)
            super.draw(canvas)
            return
        }
        if(letterOutlineEnabled) {
            canvas.save()
            canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
            val mTextColor = currentTextColor
            paint.style = Paint.Style.STROKE
            // One dp is truncated to whole pixels, e.g. 2.625 px at 420 dpi becomes 2 px.
            paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,context.resources.displayMetrics).toInt().toFloat()
            paint.strokeJoin = Paint.Join.ROUND
            paint.color = Color.WHITE
            layout.draw(canvas)
            canvas.restore()
            // The shared paint must be reset here, or super.draw would draw the text as a white
            // stroke as well.
            paint.style = Paint.Style.FILL
            paint.color = mTextColor
            super.draw(canvas)
            return
        }
        super.draw(canvas)
    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        outlineBounds.set(paddingLeft.toFloat(), paddingTop.toFloat(), width.toFloat()-paddingRight, height.toFloat()-paddingBottom)
    }
}
