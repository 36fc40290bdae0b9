/*
 * A LinearLayout that clips its content to a rounded-rect or circular outline and strokes a border
 * over its background. Setting cornerRadius installs an outline provider used for clipping. The
 * color setters store colors and call setWillNotDraw(false) so that onDraw runs. onDraw picks one
 * border form in priority order: a circle when the view is square and the radius is half the
 * width, a rounded rect for any positive radius, a full rect when borderColor is nonzero, and
 * otherwise separate lines for each side whose color is nonzero.
 */
package com.zoho.creator.zml.android.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

class CustomLinearLayout(context: Context) : LinearLayout(context), IView{
    companion object {
        private val pdMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private var cornersMask: Path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Per-side colors, where 0 means that side is not drawn; onDraw reads them only when
     * cornerRadius is 0 and borderColor is 0.
     */
    private var borderTopColor: Int = 0
    private var borderRightColor: Int = 0
    private var borderBottomColor: Int = 0
    private var borderLeftColor: Int = 0

    fun setBorderLeftColor(color: Int){
        borderLeftColor = color
        // A ViewGroup skips onDraw by default when it has nothing of its own to draw; clearing
        // that flag lets the border be painted.
        setWillNotDraw(false)
    }

    fun setBorderTopColor(color: Int){
        borderTopColor = color
        setWillNotDraw(false)
    }

    fun setBorderRightColor(color: Int){
        borderRightColor = color
        setWillNotDraw(false)
    }

    fun setBorderBottomColor(color: Int){
        borderBottomColor = color
        setWillNotDraw(false)
    }

    /**
     * Color for a full rectangular border; when nonzero it takes priority over the per-side
     * colors.
     */
    private var borderColor: Int = 0

    fun setBorderColor(color: Int){
        borderColor = color
        setWillNotDraw(false)
    }

    /**
     * Stroke width in pixels; every shape is inset by half of it so the stroke stays inside the
     * view, e.g. width 4 gives an inset of 2.
     */
    private var borderWidth: Int = 0

    fun setBorderWidth(width: Int){
        borderWidth = width
    }

    /**
     * Each assignment rebuilds the outline provider, so changing the radius later also updates the
     * clipping.
     */
    var cornerRadius = 0
    set(value) {
        field = value
        initCorners()
    }

    private fun initCorners() {
        if(cornerRadius > 0) {
            // Clips the children to the shape that the provider below returns.
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider(){
                override fun getOutline(view: View, outline: Outline) {
                    // A circle is used only for a square view whose radius is half its width, e.g.
                    // 100x100 with radius 50; integer division means a 101-wide view also gives
                    // 50.
                    if(cornerRadius == width/2 && width == height) {
                        outline.setOval(0, 0, view.width, view.height)
                    }else{
                        if(cornerRadius > 0) {
                            // The outline radius is cornerRadius plus 4, e.g. radius 12 gives a
                            // clip radius of 16.
                            outline.setRoundRect(0, 0, view.width, view.height, (cornerRadius + 4).toFloat())
                        }else{
                            outline.setRect(0,0,view.width,view.height)
                        }
                    }
                }
            }
        } else {
            // With no radius, the outline is the view's rectangular bounds.
            outlineProvider = ViewOutlineProvider.BOUNDS
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0 && width>0 && height>0) {
        }

        // Children are drawn after onDraw, so the border sits above the background but beneath
        // child views.
        super.onDraw(canvas)

        borderPaint.setColor(borderColor)
        borderPaint.setStyle(Paint.Style.STROKE)
        borderPaint.setStrokeWidth(borderWidth.toFloat())

        var view_width = width
        var view_height = height
        if(cornerRadius>0) {
            if(cornerRadius == view_width/2 && view_width == view_height){
                canvas.drawOval((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat(), (view_width - borderWidth / 2).toFloat(), (view_height - borderWidth / 2).toFloat(), borderPaint)
                return
            }
            // Reducing the radius by half the stroke keeps the stroke's outer edge on
            // cornerRadius, e.g. radius 12 with width 4 draws radius 10 at an inset of 2.
            canvas.drawRoundRect((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat(), (view_width - borderWidth / 2).toFloat(), (view_height - borderWidth / 2).toFloat(),(cornerRadius-borderWidth/2).toFloat(), (cornerRadius-borderWidth/2).toFloat(), borderPaint)
            return
        }

        if(borderColor!=0){
            canvas.drawRect((borderWidth/2).toFloat(),(borderWidth/2).toFloat(),(view_width-borderWidth/2).toFloat(),(view_height-borderWidth/2).toFloat(),borderPaint)
            return
        }

        // Each side line spans the full edge, so where two sides meet, the later line (left, top,
        // right, bottom order) covers the corner.
        if(borderLeftColor!=0){
            borderPaint.setColor(borderLeftColor)
            canvas.drawLine((borderWidth/2).toFloat(),view_height.toFloat(),(borderWidth/2).toFloat(),0f,borderPaint)
        }
        if(borderTopColor!=0){
            borderPaint.setColor(borderTopColor)
            canvas.drawLine(0f,(borderWidth/2).toFloat(),view_width.toFloat(),(borderWidth/2).toFloat(),borderPaint)
        }
        if(borderRightColor!=0){
            borderPaint.setColor(borderRightColor)
            canvas.drawLine((view_width-borderWidth/2).toFloat(),view_height.toFloat(),(view_width-borderWidth/2).toFloat(),0f,borderPaint)
        }
        if(borderBottomColor!=0){
            borderPaint.setColor(borderBottomColor)
            canvas.drawLine(0f,(view_height-borderWidth/2).toFloat(),view_width.toFloat(),(view_height-borderWidth/2).toFloat(),borderPaint)
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
    @Deprecated("Deprecated in Java")
    override fun setBackgroundDrawable(background: Drawable?) {
        this.background
        super.setBackgroundDrawable(background)
    }

    var onConfigChangeListener: OnConfigChangeListener?
        get() = null
        set(value) {}

    var onImageChangeListener: OnImageChangeListener?
        get() = null
        set(value) {}
}
