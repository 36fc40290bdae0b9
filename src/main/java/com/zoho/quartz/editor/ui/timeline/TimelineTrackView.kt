/*
 * A container item view that holds child item views in one horizontal track, placing each by
 * turning its timeline time span into fractions of the track's width through the timeline position
 * modifier found up the parent chain. Drawing, hit testing and touch events pass through the
 * children. Drags and trims flow the other way: they go to the parent first and are snapped to the
 * track otherwise, and the moved child's pixel bounds are turned back into absolute times for its
 * listener. The fields normalizedTimeFrame and timeFrame are scratch objects that layout and
 * transformation handling overwrite on each call.
 */
package com.zoho.quartz.editor.ui.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF

import com.zoho.quartz.editor.model.NormalizedTimeFrame
import com.zoho.quartz.editor.model.TimeFrame
import com.zoho.quartz.editor.model.TimelineMediaItem
import com.zoho.quartz.editor.model.TimelineMediaItemActionMode
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.ui.DefaultSnapHelper

import kotlin.math.max
import kotlin.math.min

open class TimelineTrackView(
    context: Context,
    params: TimelineMediaItemView.TimelineParams
) : TimelineMediaItemView(context, params, null), TimelineMediaItemParent {

    /**
     * List order is z-order: later children draw over earlier ones and are hit-tested first.
     */
    val children = arrayListOf<TimelineMediaItemView>()

    private val snapHelper by lazy { DefaultSnapHelper() }

    private val timeFrame = TimeFrame(0L, 0L)

    private val normalizedTimeFrame = NormalizedTimeFrame(0f, 0f)

    init {
        // A track never claims a touch for itself unless a subclass sets this back to true.
        isTouchable = false
    }

    /**
     * Duplicates are ignored and return false; the new child is not laid out here, only on the
     * next setBounds or requestChildLayout.
     */
    open fun addChild(mediaItemView: TimelineMediaItemView): Boolean {
        var added = false
        if (!children.contains(mediaItemView)) {
            mediaItemView.parent = this
            children.add(mediaItemView)
            added = true
        }
        return added
    }

    /**
     * The parent link is cleared only when the view really was a child.
     */
    open fun removeChild(mediaItemView: TimelineMediaItemView): Boolean {
        var removed = false
        if (children.remove(mediaItemView)) {
            mediaItemView.parent = null
            removed = true
        }
        return removed
    }

    /**
     * Walks up the chain to the view that owns the modifier, so laying out or transforming
     * children while detached throws.
     */
    override fun getTimelinePositionModifier(): TimelinePositionModifier = parent?.getTimelinePositionModifier()
        ?: throw IllegalStateException("Timeline track view is not attached to any parent")

    /**
     * Every bounds change re-lays out all children against the new bounds.
     */
    override fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        super.setBounds(left, top, right, bottom)
        layoutChildren()
    }

    protected open fun layoutChildren() {
        for (child in children) {
            layoutChild(bounds, child)
        }
    }

    // Places the child horizontally inside the track according to its normalized timeline position
    private fun layoutChild(parentBounds: RectF, child: TimelineMediaItemView) {
        // For example, if the modifier maps a child to 0.2–0.5 and the track spans left 100 with
        // width 1000, the child gets left 300 and right 600, taking the track's full height.
        getTimelinePositionModifier().getNormalizedTimelinePosition(child.params.timelinePosition, normalizedTimeFrame)
        child.setBounds(
            parentBounds.left + normalizedTimeFrame.startTime * parentBounds.width(),
            parentBounds.top,
            parentBounds.left + normalizedTimeFrame.endTime * parentBounds.width(),
            parentBounds.bottom
        )
    }

    /**
     * Two passes, so children in an active touch action are drawn last and stay on top of their
     * neighbours.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        children.forEach {
            if (it.touchActionMode == null) {
                it.draw(canvas)
            }
        }
        children.forEach {
            if (it.touchActionMode != null) {
                it.draw(canvas)
            }
        }
    }

    override fun findTouchableTimelineMediaItemAt(
        x: Float, y: Float, actionMode: TimelineMediaItemActionMode
    ): TimelineMediaItemView? = if (bounds.contains(x, y)) {
        var result: TimelineMediaItemView? = null
        // Check children in reverse order
        for (i in children.lastIndex downTo 0) {
            result = children[i].findTouchableTimelineMediaItemAt(x, y, actionMode)
            if (result != null) {
                break
            }
        }
        if (result == null && isTouchable) {
            result = this
        }
        result
    } else {
        null
    }

    /**
     * The view itself is matched first, then children in list order, and the first match is
     * returned.
     */
    override fun findMediaItemView(timelineMediaItem: TimelineMediaItem): TimelineMediaItemView? =
        super.findMediaItemView(timelineMediaItem) ?: findChildByMediaItem(timelineMediaItem)

    private fun findChildByMediaItem(timelineMediaItem: TimelineMediaItem): TimelineMediaItemView? {
        var mediaView: TimelineMediaItemView? = null
        for (index in 0..children.lastIndex) {
            val child = children[index]
            val view = child.findMediaItemView(timelineMediaItem)
            if (view != null) {
                mediaView = view
                break
            }
        }
        return mediaView
    }

    /**
     * The track does no redrawing of its own and only forwards the request upward.
     */
    override fun invalidate(origin: TimelineMediaItemView) {
        parent?.invalidate(origin)
    }

    override fun handleTouchEvent(x: Float, y: Float, action: Int): Boolean {
        // Check children in reverse order
        var mayBeTouched = false
        for (i in children.lastIndex downTo 0) {
            // The child's call comes before the OR, so every child sees every event, even after an
            // earlier child has handled it.
            if (children[i].handleTouchEvent(x, y, action) || mayBeTouched) {
                mayBeTouched = true
            }
        }
        // True if any child or the track itself handled the event.
        return super.handleTouchEvent(x, y, action) || mayBeTouched
    }

    override fun requestParentToInterceptTransformation(
        timeLineMediaItemView: TimelineMediaItemView,
        actionData: TransformationData,
        childBounds: RectF,
        offset: PointF
    ): Boolean {
        // Vertical movement is dropped so items stay in their track row.
        offset.y = 0f
        // The parent gets the first chance; if it does not return true, or there is no parent, the
        // offset is snapped against this track's bounds with the item's minimum trimmed duration.
        if (parent?.requestParentToInterceptTransformation(
                timeLineMediaItemView, actionData, childBounds, offset
            ) != true
        ) {
            snapHelper.snapTouchOffsetsToTargetBounds(
                actionData,
                bounds,
                childBounds,
                offset,
                timeLineMediaItemView.getMinDurationAfterTrim()
            )
        }
        // The track itself never reports an interception.
        return false
    }

    override fun onChildTransformation(
        child: TimelineMediaItemView, actionData: TransformationData,
        parentWidth: Float
    ) {
        val childBounds = child.bounds

        // For example, a track at left 100 with width 1000 and a child from 300 to 600 gives
        // 0.2–0.5, which a 10000 ms timeline turns into 2000–5000 ms.
        normalizedTimeFrame.apply {
            startTime = (childBounds.left - bounds.left) / bounds.width()
            endTime = (childBounds.right - bounds.left) / bounds.width()
        }
        getTimelinePositionModifier().getAbsoluteTimelinePosition(normalizedTimeFrame, timeFrame)

        // The listener is notified only when the computed span differs from the stored one.
        if (child.params.timelinePosition.startTime != timeFrame.startTime ||
            child.params.timelinePosition.endTime != timeFrame.endTime
        ) {
            child.timelinePositionUpdateListener?.onTimelinePositionUpdated(
                timeFrame, actionData
            )
        }

        if (child.params.trimmableMediaPosition != null) {
            val trimmableBounds = child.trimmableBounds
            normalizedTimeFrame.apply {
                // Trim edges are measured from the child's left edge as fractions of the track's
                // width, then scaled by the same timeline duration.
                startTime = (trimmableBounds.left - childBounds.left) / bounds.width()
                endTime = (trimmableBounds.right - childBounds.left) / bounds.width()
            }
            getTimelinePositionModifier().getAbsoluteTimelinePosition(normalizedTimeFrame, timeFrame)
            if (child.params.trimmableMediaPosition.startTime != timeFrame.startTime ||
                child.params.trimmableMediaPosition.endTime != timeFrame.endTime
            ) {
                child.timelinePositionUpdateListener?.onMediaItemPositionUpdated(timeFrame, actionData)
            }
        }

        // The parent is told after this track has reported its own updates.
        parent?.onChildTransformation(child, actionData, parentWidth)
    }

    /**
     * Width of the union of the track and its children horizontally, which is larger than the
     * track when a child sits past either edge.
     */
    fun getLaidOutWidth(): Float {
        var left = bounds.left
        var right = bounds.right
        children.forEach {
            left = min(left, it.bounds.left)
            right = max(right, it.bounds.right)
        }
        return right - left
    }

    override fun requestChildLayout(affectedChild: TimelineMediaItemView) {
        // Views that are not direct children are ignored.
        if (children.contains(affectedChild)) {
            layoutChild(bounds, affectedChild)
        }
    }
}
