/*
 * Draws a rounded color swatch inside the view's padding. Colors with alpha below 255 are painted
 * over a checkerboard clipped to the rounded shape so their transparency shows, and opaque colors
 * get a thin border. onSizeChanged works out the shared bounds, the checkerboard's bounds and the
 * clip path, and draw reuses all three. Setting color decides translucency and builds the
 * checkerboard the first time.
 */
package com.zoho.quartz.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import unnamed.CheckerboardDrawable

class ColorCellView(context: Context, set: AttributeSet?) : View(context, set, 0) {

	private val bounds = RectF()
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
	private var backgroundDrawable: CheckerboardDrawable? = null
	private var isTranslucent = false
	private val clipPath = Path()
	
	/**
	 * The setter rebuilds the clip path from the current bounds, which stay empty until
	 * onSizeChanged first runs.
	 */
	var cornerRadius: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
        set(value) {
            field = value
            clipPath.reset()
            clipPath.addRoundRect(bounds, value, value, Path.Direction.CW)
        }
	
	var borderWidth: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
    var borderColor: Int = 0xFFCCCCCC.toInt()
    /**
     * Alpha below 255 counts as translucent: 0x80FF0000 has alpha 128. The checkerboard is built
     * only once, from 4dp converted to pixels.
     */
    var color: Int = 0xFF000000.toInt()
        set(value) {
            field = value
            isTranslucent = Color.alpha(value) < 255
            if (backgroundDrawable == null) {
                val scaledSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    context.resources.displayMetrics
				).toInt()
                backgroundDrawable = CheckerboardDrawable(scaledSize)
            }
        }
	
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds leave out the padding, so the swatch, checkerboard and clip all sit inside it.
        bounds.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        backgroundDrawable?.setBounds(
            bounds.left.toInt(),
            bounds.top.toInt(),
            bounds.right.toInt(),
            bounds.bottom.toInt()
        )
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }
	
	override fun draw(canvas: Canvas) {
        // Calling super.draw first keeps the view's own background under the swatch.
        super.draw(canvas)

        if (isTranslucent) {
            canvas.save()
            canvas.clipPath(clipPath)
            backgroundDrawable?.draw(canvas)
            canvas.restore()
        }

        paint.style = Paint.Style.FILL
        paint.color = color
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)

        // ushr 24 extracts the alpha: the default 0xFFCCCCCC gives 255, so the border draws, while
        // any fully transparent border color skips it. The stroke is centred on the rect, so
        // insetting by half its width keeps it inside bounds. At 1dp on a 3x screen, that is 3px
        // and a 1.5px inset. The inset is undone afterwards because bounds is reused on every
        // draw.
        if (!isTranslucent && borderWidth > 0 && (borderColor ushr 24) > 0) {
            val inset = borderWidth / 2f
            bounds.inset(inset, inset)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
            bounds.inset(-inset, -inset)
        }
    }
	
}
