/*
 * A RelativeLayout that can stroke a rounded-corner border over its own content. The border's
 * colour, width and corner radius are plain fields set through setters and read only in draw().
 * The border paints after super.draw(), so it sits on top of the children. setBorderEnabled is the
 * only way to turn the border on, and its first call also allocates the Paint and RectF that
 * draw() dereferences.
 */
package com.zoho.creator.ui.report.base.quickview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.zoho.creator.ui.report.base.R

class RecordListingItemView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var borderWidth: Int = 1
    private var borderCornerRadius: Int = 0
    private var borderEnabled: Boolean = false
    private var borderPaint: Paint? = null
    private var borderRect: RectF? = null
    private var borderColor: Int = 0

    init {
        // ViewGroups are flagged to skip their own drawing by default, and then the framework may
        // bypass draw(). Clearing the flag makes the border overriding draw() actually run.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (borderEnabled.not()) {
            return
        }
        borderPaint!!.color = borderColor
        borderPaint!!.style = Paint.Style.STROKE
        borderPaint!!.strokeWidth = borderWidth.toFloat()
        // Inset the stroke by half its width so it is not clipped at the view bounds
        val borderStartOffset = (borderWidth / 2)
        borderRect!!.left = borderStartOffset.toFloat()
        borderRect!!.top = borderStartOffset.toFloat()
        // The integer halving truncates. With borderWidth 3 on a 100px-wide view the offset is 1,
        // so the rect spans 1 to 99.
        borderRect!!.right = (width - borderStartOffset).toFloat()
        borderRect!!.bottom = (height - borderStartOffset).toFloat()
        canvas.drawRoundRect(borderRect!!, borderCornerRadius.toFloat(), borderCornerRadius.toFloat(), borderPaint!!)
    }

    /**
     * Fills the parent's width and wraps its height, placed to the right of the sibling with id
     * leftpanel_layout. The rule takes effect only when the parent is a RelativeLayout.
     */
    fun getRecordItemViewParams(): RelativeLayout.LayoutParams {
        val recordItemViewParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recordItemViewParams.addRule(RelativeLayout.RIGHT_OF, R.id.leftpanel_layout)
        return recordItemViewParams
    }

    override fun setTag(tag: Any) {
        super.setTag(tag)
    }

    fun setBorderColor(color: Int) {
        borderColor = color
    }

    fun setBorderWidth(borderWidth: Int) {
        this.borderWidth = borderWidth
    }

    fun setBorderCornerRadius(radius: Int) {
        borderCornerRadius = radius
    }

    fun setBorderEnabled(borderEnabled: Boolean) {
        this.borderEnabled = borderEnabled
        // The paint and rect are created once, on the first call whatever the flag value, and
        // reused by every later draw().
        if (borderPaint == null) {
            borderRect = RectF()
            borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        }
    }

    fun getRecordItemView(): View? {
        // The item view is always reported as absent.
        return null
    }
}
