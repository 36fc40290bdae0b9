/*
 * Defines snapping of a moved item's position to target bounds within x and y ranges that the
 * caller can set. One overload takes the touch offsets and a pivot point, and the other takes the
 * item's actual bounds and a pivot point.
 */
package com.zoho.quartz.editor.ui

import android.graphics.PointF
import android.graphics.RectF
import com.zoho.quartz.editor.model.TransformationData

interface SnapHelper {
    /**
     * Both snap ranges default to -1 when left out.
     */
    fun snapTouchOffsetsToTargetBounds(
        data: TransformationData,
        targetBounds: RectF,
        touchOffsetX: PointF,
        touchOffsetY: PointF,
        pivotPoint: PointF,
        xSnapRange: Float = -1.0f,
        ySnapRange: Float = -1.0f
    ): Any

    /**
     * Takes the item's current bounds in place of separate touch offsets, with the same defaults
     * for the snap ranges.
     */
    fun snapTouchOffsetsToTargetBounds(
        data: TransformationData,
        targetBounds: RectF,
        actualBounds: RectF,
        pivotPoint: PointF,
        xSnapRange: Float = -1.0f,
        ySnapRange: Float = -1.0f
    ): Any
}
