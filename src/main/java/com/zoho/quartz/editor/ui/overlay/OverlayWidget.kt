/*
 * Base for an on-canvas overlay element that draws itself, shows a selection while selected, and
 * turns touches into shape changes. Touches go to a lazily built CanvasTouchEventHandler. The
 * handler calls back here to find an action through the subclass's TransformationDataProvider and
 * to report each transform. Each new shape is copied into overlay.shape and handed back to the
 * handler, and the parent is asked to redraw. The parent also supplies the scale factor used for
 * touch and selection sizes, and setting it runs the attach or detach hooks. Subclasses supply
 * drawing, hit testing and the action provider.
 */
package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import com.zoho.quartz.editor.model.Overlay
import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.model.TimelineMediaItem
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.ui.CanvasTouchEventHandler
import com.zoho.quartz.editor.ui.TouchEventTransformationCallback
import com.zoho.quartz.editor.ui.TouchEventTransformationClientHelper
import com.zoho.quartz.editor.ui.TransformationDataProvider

internal abstract class OverlayWidget(
    val context: Context,
    val overlay: Overlay
) : TouchEventTransformationClientHelper, TouchEventTransformationCallback {

    var tag: Any? = null
    /**
     * The hook runs only when the value actually changes, so assigning the current value again
     * does nothing.
     */
    var isHidden: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                onVisibilityUpdated()
            }
        }

    /**
     * Any non-null assignment runs onAttached, even when the same parent is set again; assigning
     * null runs onDetached.
     */
    var parent: OverlayCanvasParent? = null
        set(value) {
            field = value
            if (value != null) {
                onAttached()
            } else {
                onDetached()
            }
        }
    var isSelected: Boolean = false

    val scaleRatio: Float
        get() {
            // Falls back to 1 while detached, so touch and selection sizes are then used unscaled.
            return parent?.getOverlayScaleFactor() ?: 1f
        }

    var transformationStateListener: OverlayTransformationStateListener? = null

    /**
     * Built on first use with this widget as both the client helper and the callback, starting
     * from the shape the overlay has at that moment.
     */
    private val touchHandler by lazy { CanvasTouchEventHandler(context, this, this, overlay.shape) }

    private val touchMatrix = Matrix()

    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timelineMediaItem: TimelineMediaItem

    open fun invalidateState() {
        // Do nothing
    }

    open fun onBoundsChanged() {
        // Do nothing
    }

    protected open fun onVisibilityUpdated() {
        // Do nothing
    }

    protected open fun onAttached() {
        invalidateState()
        // Resyncs the touch handler with the overlay's current shape; this is also the first use
        // of touchHandler if nothing touched it before.
        touchHandler.setShape(overlay.shape)
    }

    protected open fun onDetached() {
        // Do nothing
    }

    fun draw(canvas: Canvas) {
        if (!isHidden) {
            onDraw(canvas)
        }
    }

    fun drawForeground(canvas: Canvas) {
        // Selection is drawn only for a widget that is both visible and selected.
        if (isHidden || !isSelected) {
            return
        }
        drawSelection(canvas)
    }

    fun setBounds(newShapeBounds: Shape) {
        // Shapes equal to the current one are skipped, so they cause no redraw and no
        // onBoundsChanged.
        if (newShapeBounds != overlay.shape) {
            setBoundsInternal(newShapeBounds)
        }
    }

    /**
     * Copies the new values into the existing overlay.shape rather than replacing it. With
     * shouldNotify false, the shape and handler are updated, but the parent is not invalidated and
     * onBoundsChanged does not run.
     */
    protected fun setBoundsInternal(newShapeBounds: Shape, shouldNotify: Boolean = true) {
        overlay.shape.set(newShapeBounds)
        touchHandler.setShape(newShapeBounds)
        if (shouldNotify) {
            parent?.invalidate(this)
            onBoundsChanged()
        }
    }

    fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Hidden or unselected widgets return false without passing the event to the handler.
        if (isHidden || !isSelected) {
            return false
        }
        return touchHandler.handleTouchEvent(motionEvent, scaleRatio)
    }

    override fun applyTransformationToTouchPoint(point: FloatArray) {
        touchMatrix.mapPoints(point)
    }

    override fun findTransformationAction(
        shape: Shape,
        x: Float,
        y: Float,
        scaleRatio: Float
    ): TransformationData? {
        return getTransformationDataProvider().findTransformationAction(shape, x, y, scaleRatio)
    }

    override fun onTransformStart() {
        // The listener is told before the parent here and after it in onTransformEnd, so the two
        // notifications nest.
        transformationStateListener?.onOverlayTransformationStarted()
        parent?.onWidgetTransformationStarted(this)
    }

    override fun interceptTransformation(
        actionData: TransformationData,
        shape: Shape,
        offset: PointF
    ) {
        parent?.interceptWidgetTransformation(this, actionData, shape, offset)
    }

    override fun onTransform(
        actionData: TransformationData,
        newShape: Shape,
        deltaOffset: PointF
    ) {
        // deltaOffset is not used; the handler's full new shape is applied with notification.
        setBoundsInternal(newShape)
    }

    override fun onTransformEnd(actionData: TransformationData?) {
        parent?.onWidgetTransformationEnded(this)
        transformationStateListener?.onOverlayTransformationFinished()
    }

    abstract fun getTransformationDataProvider(): TransformationDataProvider

    abstract fun isContainsPoint(x: Float, y: Float, isUserAction: Boolean): Boolean

    abstract fun onDraw(canvas: Canvas)

    abstract fun drawSelection(canvas: Canvas)

    fun invalidate() {
        invalidateState()
        parent?.invalidate(this)
    }


    interface OverlayTransformationStateListener {
        fun onOverlayTransformationStarted()
        fun onOverlayTransformationFinished()
    }
}
