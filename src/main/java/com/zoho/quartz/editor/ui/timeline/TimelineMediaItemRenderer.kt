package com.zoho.quartz.editor.ui.timeline

import android.graphics.Canvas
import android.graphics.RectF
import com.zoho.quartz.editor.ui.TransformationDataProvider

/**
 * Draws a media item on the timeline.
 */
interface TimelineMediaItemRenderer : TransformationDataProvider {

    /**
     * Called when the bounds of the shape has been updated.
     */
    fun onBoundsChanged(bounds: RectF) = Unit

    /**
     * Called to draw the media item
     */
    fun draw(canvas: Canvas)
}
