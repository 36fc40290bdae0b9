package com.zoho.quartz.editor.ui

import android.graphics.PointF
import android.graphics.RectF
import com.zoho.quartz.editor.model.HorizontalEdge
import com.zoho.quartz.editor.model.PointTranslationTransformationData
import com.zoho.quartz.editor.model.RectBoundScaleTransformationData
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.model.TranslationTransformationData
import com.zoho.quartz.editor.model.VerticalEdge
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A default implementation of the `SnapHelper` interface for managing snapping behavior
 * within the editor during transformation actions. This implementation calculates snap offsets
 * for both point-based and rectangle-based transformations, ensuring that elements stay within
 * specified target bounds.
 */
internal class DefaultSnapHelper : SnapHelper {

    /**
     * One instance is reused for every move event so no PointF is allocated per touch; it is only
     * read and written inside snapOffsetsToPointBounds.
     */
    private val snapDeltaOffset: PointF by lazy {
        PointF()
    }

    /**
     * Adjusts the delta offset so that the touched points stay within the target bounds.
     *
     * @param data Data object of the currently active action.
     * @param targetBounds The bounds within which the points must be constrained.
     * @param startPoint Start point of the element being moved.
     * @param endPoint End point of the element being moved.
     * @param deltaOffset position difference of touch move event from origin point.
     * @param maxWidth Width limit of the element.
     * @param maxHeight Height limit of the element.
     */
    override fun snapTouchOffsetsToTargetBounds(
        data: TransformationData,
        targetBounds: RectF,
        startPoint: PointF,
        endPoint: PointF,
        deltaOffset: PointF,
        maxWidth: Float,
        maxHeight: Float
    ) {
        snapOffsetsToPointBounds(
            data,
            targetBounds,
            startPoint,
            endPoint,
            deltaOffset,
            maxWidth,
            maxHeight
        )
    }

    /**
     * Adjusts the delta offset so that the child bounds stay within the target bounds.
     *
     * @param data Data object of the currently active action.
     * @param targetBounds The bounds within which the child must be constrained.
     * @param childBounds Bounds of the element being transformed.
     * @param deltaOffset position difference of touch move event from origin point.
     * @param maxWidth Width limit of the element.
     * @param maxHeight Height limit of the element.
     */
    override fun snapTouchOffsetsToTargetBounds(
        data: TransformationData,
        targetBounds: RectF,
        childBounds: RectF,
        deltaOffset: PointF,
        maxWidth: Float,
        maxHeight: Float
    ) {
        snapOffsetsToRectBounds(data, targetBounds, childBounds, deltaOffset, maxWidth, maxHeight)
    }

    /**
     * Snaps the touch offsets to ensure that points remain within the specified target bounds.
     * Supports translation and point translation actions.
     *
     * @param actionData The transformation data of the current action (e.g., translation, scaling).
     * @param targetBounds The bounds within which the points must be constrained.
     * @param startPoint Start point of the element being moved.
     * @param endPoint End point of the element being moved.
     * @param deltaOffset The delta offset to adjust for snapping.
     */
    fun snapOffsetsToPointBounds(
        actionData: TransformationData,
        targetBounds: RectF,
        startPoint: PointF,
        endPoint: PointF,
        deltaOffset: PointF,
        maxWidth: Float,
        maxHeight: Float,
    ) {
        val deltaX = deltaOffset.x
        val deltaY = deltaOffset.y

        // Reset per call so corrections from a previous move event never leak into this one.
        snapDeltaOffset.set(0.0F, 0.0F)

        if (actionData is TranslationTransformationData) {
            // The point is shifted to where the move would put it, tested, then shifted back, so
            // the caller's points end up where they started.
            startPoint.offset(deltaX, deltaY)
            // Start and end points share one accumulator, so the correction has to satisfy both
            // points, not just the last one checked.
            snapPointToBounds(startPoint, targetBounds, snapDeltaOffset)
            startPoint.offset(-deltaX, -deltaY)

            endPoint.offset(deltaX, deltaY)
            snapPointToBounds(endPoint, targetBounds, snapDeltaOffset)
            endPoint.offset(-deltaX, -deltaY)
        } else if (actionData is PointTranslationTransformationData) {
            // Only the dragged point is constrained in a point translation; the other end is not
            // checked here.
            actionData.point.offset(deltaX, deltaY)
            snapPointToBounds(actionData.point, targetBounds, snapDeltaOffset)
            actionData.point.offset(-deltaX, -deltaY)
        }

        // The correction is added to the caller's offset rather than replacing it, so an in-bounds
        // move leaves deltaOffset unchanged.
        deltaOffset.x += snapDeltaOffset.x
        deltaOffset.y += snapDeltaOffset.y
    }

    /**
     * Snaps a point to the target bounds by adjusting the delta offsets to ensure the point stays
     * within the specified bounds.
     *
     * @param point The point to adjust for snapping.
     * @param bounds The bounds to snap the point within.
     * @param delta The delta offset to adjust for snapping.
     */
    private fun snapPointToBounds(point: PointF, bounds: RectF, delta: PointF) {
        // Correction is the distance back inside the bounds. With bounds.left = 10 and a moved
        // point at x = 4, delta.x becomes at least 6.
        if (point.x < bounds.left) {
            // max keeps the larger push to the right when several points fall off the left side.
            // With points at x = 4 and x = 7, the 6 from x = 4 wins.
            delta.x = max(delta.x, bounds.left - point.x)
        } else if (point.x > bounds.right) {
            // min keeps the larger push to the left, since these corrections are negative.
            delta.x = min(delta.x, bounds.right - point.x)
        }

        if (point.y < bounds.top) {
            delta.y = max(delta.y, bounds.top - point.y)
        } else if (point.y > bounds.bottom) {
            delta.y = min(delta.y, bounds.bottom - point.y)
        }
    }

    /**
     * Snaps the touch offsets for the given transformation action to ensure the child bounds
     * stay within the specified target bounds. This function handles both translation and scaling actions.
     *
     * @param actionData The transformation data for the current action.
     * @param targetBounds The bounds to snap the child bounds within.
     * @param childBounds The bounds of the child element.
     * @param deltaOffset The delta offset to adjust for snapping.
     */
    fun snapOffsetsToRectBounds(
        actionData: TransformationData,
        targetBounds: RectF,
        childBounds: RectF,
        deltaOffset: PointF,
        maxWidth: Float,
        maxHeight: Float,
    ) {
        // The original deltas are captured before deltaOffset is modified, so both the undo offset
        // and every edge test use the raw touch movement.
        val deltaX = deltaOffset.x
        val deltaY = deltaOffset.y

        if (actionData is TranslationTransformationData) {
            // childBounds is moved temporarily to its proposed position and restored by the
            // matching offset at the end of this branch.
            childBounds.offset(deltaX, deltaY)
            // A child can be flipped (left > right or top > bottom), so the real extents are taken
            // with min and max instead of trusting left and top.
            val minChildX = min(childBounds.left, childBounds.right)
            val maxChildX = max(childBounds.left, childBounds.right)
            val minChildY = min(childBounds.top, childBounds.bottom)
            val maxChildY = max(childBounds.top, childBounds.bottom)

            // Only one side per axis is corrected. If the child is wider than the target, only the
            // left overflow is pushed back.
            if (minChildX < targetBounds.left) {
                deltaOffset.x += targetBounds.left - minChildX
            } else if (maxChildX > targetBounds.right) {
                deltaOffset.x -= (maxChildX - targetBounds.right)
            }

            if (minChildY < targetBounds.top) {
                deltaOffset.y += (targetBounds.top - minChildY)
            } else if (maxChildY > targetBounds.bottom) {
                deltaOffset.y -= (maxChildY - targetBounds.bottom)
            }

            childBounds.offset(-deltaX, -deltaY)
        } else if (actionData is RectBoundScaleTransformationData) {
            when (actionData.horizontalEdge) {
                HorizontalEdge.LEFT -> {
                    // Dragging the left edge past the right edge flips the child, so the dragged
                    // edge is then the rightmost edge and is clamped to targetBounds.right
                    // instead.
                    if ((childBounds.left + deltaX) > childBounds.right) {
                        if ((childBounds.left + deltaX) > targetBounds.right) {
                            deltaOffset.x = deltaOffset.x - (childBounds.left + deltaX - targetBounds.right)
                        }
                    } else if ((childBounds.left + deltaX) < targetBounds.left) {
                        deltaOffset.x = deltaOffset.x + (targetBounds.left - (childBounds.left + deltaX))
                    }
                }

                HorizontalEdge.RIGHT -> {
                    // Mirror of the LEFT case. A right edge dragged past the left edge is clamped
                    // to targetBounds.left.
                    if ((childBounds.right + deltaX) < childBounds.left) {
                        if ((childBounds.right + deltaX) < targetBounds.left) {
                            deltaOffset.x = deltaOffset.x + (targetBounds.left - (childBounds.right + deltaX))
                        }
                    } else if ((childBounds.right + deltaX) > targetBounds.right) {
                        deltaOffset.x = deltaOffset.x - (childBounds.right + deltaX - targetBounds.right)
                    }
                }

                else -> {}
            }

            when (actionData.verticalEdge) {
                VerticalEdge.TOP -> {
                    // Same flip handling vertically. A top edge dragged below the bottom is
                    // clamped to targetBounds.bottom.
                    if ((childBounds.top + deltaY) > childBounds.bottom) {
                        if ((childBounds.top + deltaY) > targetBounds.bottom) {
                            deltaOffset.y = deltaOffset.y - (childBounds.top + deltaY - targetBounds.bottom)
                        }
                    } else if ((childBounds.top + deltaY) < targetBounds.top) {
                        deltaOffset.y = deltaOffset.y + (targetBounds.top - (childBounds.top + deltaY))
                    }
                }

                VerticalEdge.BOTTOM -> {
                    if ((childBounds.bottom + deltaY) < childBounds.top) {
                        if ((childBounds.bottom + deltaY) < targetBounds.top) {
                            deltaOffset.y = deltaOffset.y + (targetBounds.top - (childBounds.bottom + deltaY))
                        }
                    } else if ((childBounds.bottom + deltaY) > targetBounds.bottom) {
                        deltaOffset.y = deltaOffset.y - (childBounds.bottom + deltaY - targetBounds.bottom)
                    }
                }

                else -> {}
            }

            // A negative maxWidth turns this width adjustment off. A zero offset needs no
            // adjustment.
            if ((deltaOffset.x != 0f) && (maxWidth >= 0)) {
                // Width the child would have after applying the already clamped offset. The edge
                // that is not being dragged stays fixed.
                val deltaWidth = when (actionData.horizontalEdge) {
                    HorizontalEdge.LEFT -> {
                        childBounds.right - (childBounds.left + deltaOffset.x)
                    }

                    HorizontalEdge.RIGHT -> {
                        (childBounds.right + deltaOffset.x) - childBounds.left
                    }

                    else -> {
                        // With no horizontal edge being dragged, the width does not change.
                        childBounds.width()
                    }
                }

                // With maxWidth = 100 and a resulting width of 80, widthDiff is 20. For the right
                // edge, an offset of -30 becomes -10, and an offset of 15 becomes 0.
                if (maxWidth > deltaWidth) {
                    val widthDiff = maxWidth - deltaWidth

                    if (abs(deltaOffset.x) > widthDiff) {
                        deltaOffset.x += if (actionData.horizontalEdge == HorizontalEdge.LEFT) -widthDiff else widthDiff
                    } else {
                        deltaOffset.x = 0f
                    }
                }
            }

            if (deltaOffset.y != 0f) {
                // As with width, a negative maxHeight turns this adjustment off.
                if (maxHeight >= 0) {
                    val deltaHeight = when (actionData.verticalEdge) {
                        VerticalEdge.TOP -> {
                            childBounds.bottom - (childBounds.top + deltaOffset.y)
                        }

                        VerticalEdge.BOTTOM -> {
                            (childBounds.bottom + deltaOffset.y) - childBounds.top
                        }

                        else -> {
                            childBounds.height()
                        }
                    }

                    // Same rule as width. The shortfall is added to the offset (subtracted for the
                    // top edge), or the offset is zeroed when it is no larger than the shortfall.
                    if (maxHeight > deltaHeight) {
                        val heightDiff = maxHeight - deltaHeight

                        if (abs(deltaOffset.y) > heightDiff) {
                            deltaOffset.y += if (actionData.verticalEdge == VerticalEdge.TOP) -heightDiff else heightDiff
                        } else {
                            deltaOffset.y = 0f
                        }
                    }
                }
            }
        }
    }
}
