package com.zoho.quartz.editor.ui.overlay

import android.graphics.PointF
import android.graphics.RectF

import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.model.TransformationData

internal interface OverlayCanvasParent {
    fun invalidate(triggeredWidget: OverlayWidget) {}

    /**
     * Notifies the parent canvas when a widget transformation (translate, resize, rotate, etc.) starts.
     *
     * @param overlayWidget The widget that is being interacted with.
     */
    fun onWidgetTransformationStarted(overlayWidget: OverlayWidget) {}

    /**
     * Notifies the parent canvas when a widget transformation ends.
     *
     * @param overlayWidget The widget that was being transformed.
     */
    fun onWidgetTransformationEnded(overlayWidget: OverlayWidget) {}

    /**
     * An optional interceptor method that allows the parent editor canvas to handle
     * a widget transformation. Does nothing by default.
     *
     * @param overlayWidget The widget being transformed.
     * @param actionData The transformation data applied to the widget.
     * @param shape The shape associated with the widget.
     * @param deltaOffset The delta in transformation.
     */
    fun interceptWidgetTransformation(
        overlayWidget: OverlayWidget,
        actionData: TransformationData,
        shape: Shape,
        deltaOffset: PointF
    ) {}

    /**
     * The only member without a default, so every parent must fill in the given rect with its
     * bounds.
     */
    fun getOverlayParentBounds(bounds: RectF)

    fun getOverlayScaleFactor(): Float {
        // A default of 1 means no scaling for parents that do not override it.
        return 1f
    }
}
