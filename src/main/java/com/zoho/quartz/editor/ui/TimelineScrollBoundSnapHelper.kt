/*
 * Limits horizontal drag offsets so a timeline item, or the edge being resized, stays within the
 * target bounds. The point-based overload never snaps. For a translation, the rect-based overload
 * briefly moves the child by the proposed delta, corrects deltaOffset.x so the edges that began
 * inside stay inside, then moves the child back. For an edge resize it clamps the dragged left or
 * right edge the same way. deltaOffset.y is never changed, and returning false together with a
 * zeroed x means the horizontal motion was blocked.
 */
package com.zoho.quartz.editor.ui

import android.graphics.PointF
import android.graphics.RectF
import com.zoho.quartz.editor.model.HorizontalEdge
import com.zoho.quartz.editor.model.RectBoundScaleTransformationData
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.model.TranslationTransformationData
import kotlin.math.max
import kotlin.math.min

class TimelineScrollBoundSnapHelper : SnapHelper {

    override fun snapTouchOffsetsToTargetBounds(
        actionData: TransformationData,
        targetBounds: RectF,
        startPoint: PointF,
        endPoint: PointF,
        deltaOffset: PointF,
        dx: Float,
        dy: Float
    ): Boolean {
        // This overload makes no adjustment and always reports that no snap happened.
        return false
    }

    override fun snapTouchOffsetsToTargetBounds(
        actionData: TransformationData,
        targetBounds: RectF,
        childBounds: RectF,
        deltaOffset: PointF,
        dx: Float,
        dy: Float
    ): Boolean {
        // Starts true, so an action that is neither a translation nor an edge resize returns true
        // with deltaOffset untouched.
        var snapToTargetSuccess = true
        // Captured before deltaOffset.x is adjusted, so the temporary move of childBounds can be
        // undone exactly.
        val offsetDx = deltaOffset.x
        val offsetDy = deltaOffset.y

        if (actionData is TranslationTransformationData) {

            // An item entirely outside the timeline gets no horizontal movement at all.
            if (!targetBounds.isRectFIntersects(childBounds)) {
                deltaOffset.x = 0f
                snapToTargetSuccess = false
            } else {

                val targetLeft = targetBounds.left
                val targetRight = targetBounds.right

                // Both inside tests use the child's position before the move.
                val isChildLeftInside = targetLeft <= childBounds.left &&
                        childBounds.left <= targetRight

                val isChildRightInside = targetLeft <= childBounds.right &&
                        childBounds.right <= targetRight

                // Moves childBounds to the proposed position; min and max keep the checks correct
                // even if the rect is inverted.
                childBounds.offset(offsetDx, offsetDy)
                val lowerLeftValue = min(childBounds.left, childBounds.right)
                val higherRightValue = max(childBounds.left, childBounds.right)

                // With target 0..100, child 10..40 and dx -20, the new left is -10, so 10 is added
                // and the delta becomes -10, leaving the child at 0..30.
                if (isChildLeftInside && isChildRightInside) {
                    // to check if child not crossing Landscape timeline area.
                    if (lowerLeftValue < targetBounds.left) {
                        deltaOffset.x += (targetBounds.left - lowerLeftValue)
                    } else if (higherRightValue > targetBounds.right) {
                        deltaOffset.x += (targetBounds.right - higherRightValue)
                    }
                } else if (isChildLeftInside) { // to check left block not going left beyond Landscape timeline.
                    // Only the left edge is kept within the target; the right edge may extend past
                    // the end.
                    if (lowerLeftValue < targetBounds.left) {
                        deltaOffset.x += (targetBounds.left - lowerLeftValue)
                    } else if (lowerLeftValue > targetBounds.right) {
                        deltaOffset.x += (targetBounds.right - lowerLeftValue)
                    }
                } else if (isChildRightInside) {
                    if (higherRightValue < targetBounds.left) {
                        // Adding the difference moves the item right, e.g. target left
                        // 100, new right 90 adds 10.
                        deltaOffset.x += (targetBounds.left - higherRightValue)
                    } else if (higherRightValue > targetBounds.right) {
                        deltaOffset.x += (targetBounds.right - higherRightValue)
                    }
                } // Neither edge inside: the child spans the whole timeline, nothing to adjust.
                // Restores the caller's rect; only deltaOffset carries the correction back.
                childBounds.offset(-offsetDx, -offsetDy)
                snapToTargetSuccess = true
            }
        } else if (actionData is RectBoundScaleTransformationData) {
            when (actionData.horizontalEdge) {
                // With target 0..100, left edge at 95 and dx 10, the edge would reach 105, so 5 is
                // subtracted and the delta becomes 5, stopping at 100.
                HorizontalEdge.LEFT -> {
                    val targetLeft = targetBounds.left
                    val targetRight = targetBounds.right

                    val isLeftInsideTimeline = targetLeft <= childBounds.left &&
                            childBounds.left <= targetRight
                    if (!isLeftInsideTimeline) {
                        deltaOffset.x = 0f
                        snapToTargetSuccess = false
                    } else {
                        if ((childBounds.left + offsetDx) > targetRight) {
                            deltaOffset.x -= ((childBounds.left + offsetDx) - targetRight)
                        } else if ((childBounds.left + offsetDx) < targetLeft) {
                            deltaOffset.x += (targetLeft - (childBounds.left + offsetDx))
                        }
                        snapToTargetSuccess = true
                    }
                }

                // Same clamp for the right edge, keeping it between the target's left and right.
                HorizontalEdge.RIGHT -> {
                    val targetLeft = targetBounds.left
                    val targetRight = targetBounds.right
                    val isRightInsideLandscapeTimeline = targetLeft <= childBounds.right &&
                            childBounds.right <= targetRight
                    if (!isRightInsideLandscapeTimeline) {
                        deltaOffset.x = 0f
                        snapToTargetSuccess = false
                    } else {
                        if ((childBounds.right + offsetDx) < targetLeft) {
                            deltaOffset.x += (targetLeft - (childBounds.right + offsetDx))
                        } else if ((childBounds.right + offsetDx) > targetRight) {
                            deltaOffset.x -= ((childBounds.right + offsetDx) - targetRight)
                        }
                        snapToTargetSuccess = true
                    }
                }

                else -> {
                    deltaOffset.x = 0f
                    snapToTargetSuccess = false
                }
            }
        }

        return snapToTargetSuccess
    }

    /**
     * Edges are compared inclusively, so rects that only touch count as intersecting.
     */
    private fun RectF.isRectFIntersects(other: RectF): Boolean {
        return this.left <= other.right &&
                other.left <= this.right &&
                this.top <= other.bottom &&
                other.top <= this.bottom
    }
}
