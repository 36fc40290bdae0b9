/*
 * Draws a track as one filled rounded rectangle in the track colour over the view's bounds, read
 * again on every draw. It offers no touch transformations, so findTransformationAction always
 * returns null.
 */
package com.zoho.quartz.editor.ui.timeline

import android.graphics.Canvas
import android.graphics.Paint
import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.model.TransformationData

/**
 * Renderer used to draw track item.
 */
class DefaultTimelineTrackItemRenderer(
    private val mediaItemView: TimelineMediaItemView,
    private val properties: TimelineTrackUiProperties
) : TimelineMediaItemRenderer {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val bounds get() = mediaItemView.bounds

    override fun draw(canvas: Canvas) {
        paint.color = properties.color
        canvas.drawRoundRect(bounds, properties.cornerRadius, properties.cornerRadius, paint)
    }

    override fun findTransformationAction(
        shape: Shape,
        x: Float,
        y: Float,
        tolerance: Float
    ): TransformationData? = null
}
