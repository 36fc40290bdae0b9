/*
 * A lightweight timeline element, not an Android View, that keeps its own bounds and, for
 * trimmable media, a narrower trim rectangle derived from the trim window. It hands drawing and
 * handle detection to an optional renderer, and sends layout and redraw requests to an optional
 * parent. Touches go through a lazily built CanvasTouchEventHandler, which calls back into the
 * transformation methods here. Those methods update the trim shape or the bounds, redraw, and
 * notify the parent and the position listener.
 */
package com.zoho.quartz.editor.ui.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent

import com.zoho.quartz.editor.model.RectShape
import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.model.TimeFrame
import com.zoho.quartz.editor.model.TimelineMediaItem
import com.zoho.quartz.editor.model.TimelineMediaItemActionMode
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.model.TrimmableTimeFrame
import com.zoho.quartz.editor.ui.CanvasTouchEventHandler
import com.zoho.quartz.editor.ui.TimelinePositionUpdateListener
import com.zoho.quartz.editor.ui.TouchEventTransformationCallback
import com.zoho.quartz.editor.ui.TouchEventTransformationClientHelper

open class TimelineMediaItemView(
    context: Context, val params: TimelineParams, val mediaItem: TimelineMediaItem?
) : TouchEventTransformationClientHelper, TouchEventTransformationCallback {

    /**
     * A minDuration of zero or less means getMinDurationAfterTrim reports no minimum width.
     */
    class TimelineParams(
        val timelinePosition: TimeFrame,
        val height: Int,
        val trimmableMediaPosition: TrimmableTimeFrame? = null,
        val minDuration: Long = 0
    ) {
        val margin = Rect()
    }

    val bounds: RectF
    val trimmableBounds: RectF
        get() = trimBounds

    private val shape = RectShape(RectF())
    private val trimShape = RectShape(RectF())
    private val trimBounds: RectF
    var renderer: TimelineMediaItemRenderer? = null
    var parent: TimelineMediaItemParent? = null
    private val touchHandler: CanvasTouchEventHandler by lazy { CanvasTouchEventHandler(context, this, this, shape) }
    var isTouchable: Boolean = true
    var tag: Any? = null
    var touchActionMode: TimelineMediaItemActionMode? = null
    var isTransformationActionsEnabled = true
    var timelinePositionUpdateListener: TimelinePositionUpdateListener? = null

    init {
        // Both rectangles are the shapes' own objects, so writing to bounds or trimBounds changes
        // the shapes the touch handler tests against.
        bounds = shape.areaBounds //Modifiable bounds
        trimBounds = trimShape.areaBounds //Modifiable trimBounds
    }

    open fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        // With unchanged bounds the trim rectangle is still recomputed, but onBoundsChanged is
        // skipped, so the renderer is not told.
        if (bounds.left == left && bounds.top == top && bounds.right == right && bounds.bottom == bottom) {
            calculateTrimBounds()
            return
        }
        bounds.set(left, top, right, bottom)
        calculateTrimBounds()
        onBoundsChanged()
    }

    private fun calculateTrimBounds() {
        trimBounds.set(bounds);
        val trimmableMediaPosition = params.trimmableMediaPosition
        if (trimmableMediaPosition != null) {
            // Trim edges scale the trim window over the full width; for example, left 100, width
            // 400, rawDuration 10000, start 2000 and end 8000 give trim left 180 and right 420.
            trimBounds.left = bounds.left + bounds.width() * (trimmableMediaPosition.startTime.toFloat() / trimmableMediaPosition.rawDuration)
            trimBounds.right = bounds.left + bounds.width() * (trimmableMediaPosition.endTime.toFloat() / trimmableMediaPosition.rawDuration)
        }
        // This also forces the lazy handler into existence; from here on, touches hit-test against
        // the trim shape, which equals bounds for non-trimmable items.
        touchHandler.setShape(trimShape)
    }

    fun isTrimmable() = params.trimmableMediaPosition != null

    fun requestLayout() {
        parent?.requestChildLayout(this)
    }

    fun invalidate() {
        parent?.invalidate(this)
    }

    protected open fun onBoundsChanged(force: Boolean = true) {
        renderer?.onBoundsChanged(bounds)
    }

    open fun findTouchableTimelineMediaItemAt(
        x: Float, y: Float, actionMode: TimelineMediaItemActionMode
    ): TimelineMediaItemView? {
        // Dragging only grabs the visible trimmed area, while other modes accept any point inside
        // the full bounds.
        if (isTouchable && ((actionMode == TimelineMediaItemActionMode.DRAG && trimBounds.contains(x, y))
            || (actionMode != TimelineMediaItemActionMode.DRAG && bounds.contains(x, y)))) {
            return this
        }
        return null
    }

    open fun findMediaItemView(timelineMediaItem: TimelineMediaItem): TimelineMediaItemView? {
        return if (mediaItem == timelineMediaItem) this else null
    }

    fun draw(canvas: Canvas) {
        renderer?.draw(canvas)
        onDraw(canvas)
    }

    open fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        return handleTouchEvent(motionEvent.x, motionEvent.y, motionEvent.actionMasked)
    }

    open fun handleTouchEvent(x: Float, y: Float, action: Int): Boolean {
        // Returning false without a touchable state and an action mode lets the caller pass the
        // event on.
        if (isTouchable && touchActionMode != null) {
            return touchHandler.handleTouchEvent(x, y, action)
        }
        return false
    }

    /**
     * Converts the minimum duration to a pixel width through the parent's position modifier; the
     * result is 0 when there is no minimum, no parent or no modifier.
     */
    fun getMinDurationAfterTrim(): Float {
        if (params.minDuration > 0) {
            parent?.getTimelinePositionModifier()?.let {
                return it.getWidthPixelsForDuration(params.minDuration)
            }
        }
        return 0f
    }

    override fun applyTransformationToTouchPoint(point: FloatArray) {
        //Not applicable
    }

    override fun onTransformStart() {
        timelinePositionUpdateListener?.onTimelinePositionChangeStarted()
    }

    override fun interceptTransformation(actionData: TransformationData, shape: Shape, offset: PointF) {
        parent?.requestParentToInterceptTransformation(this, actionData, shape.areaBounds, offset)
    }

    override fun onTransform(actionData: TransformationData, newShape: Shape, deltaOffset: PointF) {
        //Trimmable items only update their trim shape; other items move their bounds
        if (params.trimmableMediaPosition != null) {
            trimShape.set(newShape)
        } else {
            setBounds(newShape.areaBounds.left, newShape.areaBounds.top, newShape.areaBounds.right, newShape.areaBounds.bottom)
        }
        // Redraws first, then reports only the horizontal delta to the parent.
        invalidate()
        parent?.onChildTransformation(this, actionData, deltaOffset.x)
    }

    override fun onTransformEnd(data: TransformationData) {
        //Notify the listener that the timeline position change has finished
        timelinePositionUpdateListener?.onTimelinePositionChangeFinished(data)
    }

    override fun findTransformationAction(
        shape: Shape,
        x: Float,
        y: Float,
        tolerance: Float
    ): TransformationData? {
        // The renderer always gets a tolerance of 1f; with no renderer no action is found.
        return renderer?.findTransformationAction(shape, x, y, 1f)
    }

    /**
     * Runs after the renderer, so subclass drawing appears on top.
     */
    open protected fun onDraw(canvas: Canvas) {}
}
