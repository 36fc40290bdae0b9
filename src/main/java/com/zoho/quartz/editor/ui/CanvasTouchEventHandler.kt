/*
 * Turns a single-pointer stream of touch events into edits of a shape held by this handler. On
 * ACTION_DOWN the point is mapped into shape space by the helper, which also picks the kind of
 * edit at that point: moving the whole shape, dragging a rectangle edge, or moving one point. If
 * it picks none, later events are not claimed. Moves are held back until the finger leaves the
 * touch-slop square around the down point; after that, each mapped delta goes through handleDrag.
 * The listener gets onTransformStart once before the first change and onTransformEnd on up or
 * cancel. ACTION_DOWN must come first, since it clears the state left by the previous gesture.
 */
package com.zoho.quartz.editor.ui

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.zoho.quartz.editor.model.HorizontalEdge
import com.zoho.quartz.editor.model.PointTranslationTransformationData
import com.zoho.quartz.editor.model.RectBoundScaleTransformationData
import com.zoho.quartz.editor.model.RectShape
import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.model.TranslationTransformationData
import com.zoho.quartz.editor.model.VerticalEdge
import kotlin.math.abs

class CanvasTouchEventHandler(
    context: Context,
    private val helper: TouchEventTransformationClientHelper,
    private val listener: TouchEventTransformationCallback,
    shapeBounds: Shape
) {
    /**
     * handleDrag changes this instance in place, and setShape updates it through set, so the
     * reference itself never changes.
     */
    private val shape: Shape = shapeBounds.clone()
    /**
     * Set only by a down that hit something and cleared on up or cancel; a rectangle drag can
     * replace it mid-gesture when an edge crosses the opposite one.
     */
    private var transformationData: TransformationData? = null
    /**
     * Compared against raw event coordinates, not the mapped ones.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Mapped shape-space point that the next move's delta is measured from.
     */
    private val lastTouchPoint = floatArrayOf(0f, 0f)
    /**
     * Raw down position, used only for the slop test.
     */
    private val downTouchPoint = floatArrayOf(0f, 0f)
    /**
     * Scratch buffer that the helper maps in place.
     */
    private val currentTouchPoint = floatArrayOf(0f, 0f)
    private val deltaOffset = PointF()
    /**
     * Stays true once the slop is exceeded, so later small moves in the same gesture are not
     * filtered.
     */
    private var isMoveStarted = false
    /**
     * Not cleared by resetTouchData, only on up or cancel, so each onTransformStart is paired with
     * one onTransformEnd.
     */
    private var isTransformationStarted = false

    fun setShape(shape: Shape) {
        this.shape.set(shape)
    }

    /**
     * Uses event.x and event.y, so only the first pointer is tracked.
     */
    fun handleTouchEvent(event: MotionEvent, scale: Float): Boolean {
        return handleTouchEvent(event.x, event.y, event.actionMasked, scale)
    }

    /**
     * Returns true when the event was used: on down if an edit was found, on move if handleDrag
     * applied one, and on up or cancel if one was active. The scale is passed only to the helper's
     * hit test.
     */
    fun handleTouchEvent(x: Float, y: Float, action: Int, scale: Float = 1f): Boolean {
        var retValue = false
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                resetTouchData()
                //Find the transformation action at the touched point...
                downTouchPoint[0] = x
                downTouchPoint[1] = y
                currentTouchPoint[0] = x
                currentTouchPoint[1] = y
                // Mapping before the hit test keeps the test in the same coordinates as the shape.
                helper.applyTransformationToTouchPoint(currentTouchPoint)
                findTransformationAction(
                    currentTouchPoint[0],
                    currentTouchPoint[1],
                    scale
                )
                retValue = transformationData != null
                // The delta starts from the down point, so the first accepted move includes the
                // travel inside the slop. With a slop of 8, a mapped down at 100 and a move to
                // 110, the delta is 10.
                lastTouchPoint[0] = currentTouchPoint[0]
                lastTouchPoint[1] = currentTouchPoint[1]
            }
            MotionEvent.ACTION_MOVE -> {
                //Defer drag till some minimum...
                if (isMoveStarted || abs(downTouchPoint[0] - x) > touchSlop || abs(downTouchPoint[1] - y) > touchSlop) {
                    isMoveStarted = true
                    currentTouchPoint[0] = x
                    currentTouchPoint[1] = y
                    helper.applyTransformationToTouchPoint(currentTouchPoint)
                    deltaOffset.set(
                        currentTouchPoint[0] - lastTouchPoint[0],
                        currentTouchPoint[1] - lastTouchPoint[1]
                    )
                    // Returns false when no edit was found on down, so such moves are never
                    // consumed.
                    if (handleDrag(transformationData, deltaOffset)) {
                        // Advances the anchor only after a successful drag; it then equals
                        // currentTouchPoint.
                        lastTouchPoint[0] += deltaOffset.x
                        lastTouchPoint[1] += deltaOffset.y
                        retValue = true
                    }
                }

            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (isTransformationStarted) {
                    isTransformationStarted = false
                    // Receives the data current at release, which may be the edge-swapped
                    // replacement.
                    listener.onTransformEnd(transformationData)
                }
                // Read before resetTouchData clears the data.
                retValue = transformationData != null
                resetTouchData()
            }
        }
        return retValue
    }

    private fun resetTouchData() {
        isMoveStarted = false
        transformationData = null
    }

    private fun findTransformationAction(x: Float, y: Float, scale: Float) {
        resetTouchData()
        transformationData = helper.findTransformationAction(shape, x, y, scale)
    }

    /**
     * Ensures onTransformStart is sent once per gesture, just before the first change.
     */
    private fun checkTransformationStart() {
        if (!isTransformationStarted) {
            isTransformationStarted = true
            listener.onTransformStart()
        }
    }

    /**
     * Each known type follows the same order: start, intercept before the change, apply the
     * change, then onTransform. Null or any other type returns false.
     */
    private fun handleDrag(data: TransformationData?, offset: PointF): Boolean {
        when (data) {
            is TranslationTransformationData -> {
                checkTransformationStart()
                // Called before the shape moves; the offset fields are read only after this call
                // returns.
                listener.interceptTransformation(data, shape, offset)
                shape.offset(offset.x, offset.y)
                listener.onTransform(data, shape, offset)
                return true
            }
            is RectBoundScaleTransformationData -> {
                // The cast throws ClassCastException if this data is paired with a shape that is
                // not a RectShape; bounds is edited in place below.
                val bounds = (shape as RectShape).areaBounds
                checkTransformationStart()
                listener.interceptTransformation(data, shape, offset)
                var transformed = false
                var hEdge = data.horizontalEdge
                var vEdge = data.verticalEdge
                // If the drag would carry the dragged edge to or past the opposite edge, the
                // opposite edge is set to the dragged edge's new position and the handle switches
                // sides. With left 10, right 50 and dx 50, 60 is not below 50, so right becomes
                // 60, left stays 10 and the handle is now RIGHT. Any other edge value leaves this
                // axis untouched.
                when (hEdge) {
                    HorizontalEdge.LEFT -> {
                        if (bounds.left + offset.x < bounds.right) {
                            bounds.left += offset.x
                        } else {
                            transformed = true
                            hEdge = HorizontalEdge.RIGHT
                            bounds.right = bounds.left + offset.x
                        }
                    }
                    HorizontalEdge.RIGHT -> {
                        if (bounds.right + offset.x > bounds.left) {
                            bounds.right += offset.x
                        } else {
                            transformed = true
                            hEdge = HorizontalEdge.LEFT
                            bounds.left = bounds.right + offset.x
                        }
                    }
                    else -> {}
                }
                // Same crossover rule on the vertical axis; equality also counts as a crossover.
                when (vEdge) {
                    VerticalEdge.TOP -> {
                        if (bounds.top + offset.y < bounds.bottom) {
                            bounds.top += offset.y
                        } else {
                            transformed = true
                            vEdge = VerticalEdge.BOTTOM
                            bounds.bottom = bounds.top + offset.y
                        }
                    }
                    VerticalEdge.BOTTOM -> {
                        if (bounds.bottom + offset.y > bounds.top) {
                            bounds.bottom += offset.y
                        } else {
                            transformed = true
                            vEdge = VerticalEdge.TOP
                            bounds.top = bounds.bottom + offset.y
                        }
                    }
                    else -> {}
                }
                if (transformed) {
                    // Later moves drag the swapped edges. This event's onTransform still receives
                    // the old data, and the constructor takes the vertical edge first.
                    transformationData = RectBoundScaleTransformationData(vEdge, hEdge)
                }
                listener.onTransform(data, shape, offset)
                return true
            }
            is PointTranslationTransformationData -> {
                checkTransformationStart()
                listener.interceptTransformation(data, shape, offset)
                val point = data.point
                // Moves the point held by the data; the shape is passed to the listener without
                // being changed here.
                point.offset(offset.x, offset.y)
                listener.onTransform(data, shape, offset)
                return true
            }
            else -> {}
        }
        return false
    }
}
