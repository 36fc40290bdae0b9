package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.zoho.quartz.editor.model.ArrowOverlay
import com.zoho.quartz.editor.ui.TransformationDataProvider
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * An arrow overlay: a line from the shape's start to its end with an arrowhead at the end, in the
 * overlay's stroke. It is selected and moved through its two end handles ([LineShapeSelector]),
 * and a touch counts as on it within the stroke width (nearby touches, within the handle size).
 */
internal class ArrowOverlayWidget(context: Context, private val arrowOverlay: ArrowOverlay) :
    ShapeOverlayWidget(context, arrowOverlay) {

    private val selector by lazy { LineShapeSelector(context) }
    private val headPath = Path()

    override fun applyPaintConfig() {
        super.applyPaintConfig()
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeJoin = Paint.Join.ROUND
    }

    override fun isContainsPoint(x: Float, y: Float, isUserAction: Boolean): Boolean {
        val shape = arrowOverlay.shape
        return selector.isContainsPoint(shape.start, shape.end, x, y, isUserAction, strokePaint.strokeWidth)
    }

    override fun onDraw(canvas: Canvas) {
        val start = arrowOverlay.shape.start
        val end = arrowOverlay.shape.end
        canvas.drawLine(start.x, start.y, end.x, end.y, strokePaint)
        // The head's sides are 4 stroke widths long (at least 12 px) and open 30 degrees either
        // side of the shaft.
        val angle = atan2(end.y - start.y, end.x - start.x)
        val headLength = max(12f, strokePaint.strokeWidth * 4)
        val spread = Math.toRadians(30.0).toFloat()
        headPath.reset()
        headPath.moveTo(end.x - headLength * cos(angle - spread), end.y - headLength * sin(angle - spread))
        headPath.lineTo(end.x, end.y)
        headPath.lineTo(end.x - headLength * cos(angle + spread), end.y - headLength * sin(angle + spread))
        canvas.drawPath(headPath, strokePaint)
    }

    override fun drawSelection(canvas: Canvas) {
        selector.draw(arrowOverlay.shape.start, arrowOverlay.shape.end, canvas, scaleRatio)
    }

    override fun getTransformationDataProvider(): TransformationDataProvider = selector
}
