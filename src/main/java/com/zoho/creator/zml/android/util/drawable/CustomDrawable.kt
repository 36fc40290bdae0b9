/*
 * A Drawable that hands all drawing to an ordered list of painters and passes each one a shared
 * rounded-rectangle content path. A bounds change rebuilds that path and forwards the new bounds
 * to every painter. Alpha and color filter are forwarded the same way. Painters draw in list
 * order, so later ones paint over earlier ones.
 */
package com.zoho.creator.zml.android.util.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build

internal class CustomDrawable(cornerRadius: Float) : Drawable() {
    /**
     * Changing the radius rebuilds the path from the current bounds and redraws, but painters are
     * not told; any radius a painter holds stays as it is.
     */
    var cornerRadius: Float = cornerRadius
        set(value) {
            field = value
            createPath(bounds)
            invalidateSelf()
        }

    private val path = Path()
    val painters: MutableList<Painter> = mutableListOf()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        createPath(bounds)

        for (painter in painters) {
            painter.onBoundsChange(bounds)
        }
    }

    private fun createPath(rect: Rect) {
        path.reset()
        path.addRoundRect(
            rect.left.toFloat(),
            rect.top.toFloat(),
            rect.right.toFloat(),
            rect.bottom.toFloat(),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
        path.close()
    }

    override fun draw(canvas: Canvas) {
        for (painter in painters) {
            painter.onDraw(canvas, path)
        }
    }

    override fun setAlpha(alpha: Int) {
        for (painter in painters) {
            painter.setAlpha(alpha)
        }
    }

    override fun setColorFilter(filter: ColorFilter?) {
        for (painter in painters) {
            painter.setColorFilter(filter)
        }
    }

    /**
     * Always reports TRANSLUCENT, whatever the painters draw.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * setConvexPath on older releases needs a convex path, which a rounded rectangle is.
     */
    override fun getOutline(outline: Outline) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path)
        } else {
            @Suppress("DEPRECATION")
            outline.setConvexPath(path)
        }
    }

    /**
     * Without updateBounds the new painter receives no bounds until the next onBoundsChange, so
     * bounds-dependent painters draw empty paths until then.
     */
    fun addPainter(painter: Painter, updateBounds: Boolean = false) {
        painters+= painter
        if(updateBounds){
        painter.onBoundsChange(bounds)
        invalidateSelf()
        }
    }

    /**
     * Returns the painter if an equal entry was removed and null if none was found. It does not
     * trigger a redraw.
     */
    fun removePainter(painter: Painter): Painter? {
        return if (painters.remove(painter)) painter else null
    }
}
