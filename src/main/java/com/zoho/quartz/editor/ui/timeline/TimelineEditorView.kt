package com.zoho.quartz.editor.ui.timeline

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.quartz.R
import com.zoho.quartz.editor.model.TimelineMediaItemActionMode
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.util.QuartzUtil
import java.util.LinkedList

/**
 * Scrollable timeline of the video editor: stacks its track views vertically, scrolls them
 * horizontally under a fixed playhead in the middle of the view, and selects items on tap.
 * Time and pixels are mapped through [uiController].
 */
class TimelineEditorView(context: Context, attrs: AttributeSet?) : View(context, attrs), TimelineMediaItemParent {

    val uiController = TimelineUiController(context)

    /** Tracks from top to bottom. */
    val tracks = LinkedList<TimelineTrackView>()

    /** Tracks added as pinned stay below the others. */
    private val pinnedTracks = HashSet<TimelineTrackView>()

    var selectedItem: TimelineMediaItemView? = null

    /** Area taken by the laid-out tracks, in content coordinates (x 0 is the timeline start). */
    val contentBounds = RectF()

    private var contentWidth = 0

    /** Horizontal scroll in pixels; the time under the playhead is scrollOffset / contentWidth. */
    private var scrollOffset = 0f

    private var scrollListener: TimelineScrollListener? = null
    private var selectionListener: TimelineMediaItemSelectListener? = null

    /** Item taking the touch stream of the current gesture (trim or drag of the selection). */
    private var touchTarget: TimelineMediaItemView? = null
    private var scrollAnimator: ValueAnimator? = null

    private val trackSpacing = QuartzUtil.dpToPx(4, context)

    private val playheadPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.editor_timeline_media_item_outline_color)
        strokeWidth = QuartzUtil.dpToPxFloat(2f, context)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scrollAnimator?.cancel()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            setScrollOffset(scrollOffset + distanceX, true)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val x = toContentX(e.x)
            var tapped: TimelineMediaItemView? = null
            for (track in tracks) {
                tapped = track.findTouchableTimelineMediaItemAt(x, e.y, TimelineMediaItemActionMode.NONE)
                if (tapped != null) break
            }
            val previous = selectedItem
            if (tapped != null && tapped != previous) {
                selectItem(tapped, true)
            } else if (tapped == null && previous != null) {
                clearSelection(true)
            }
            return true
        }
    })

    fun setTimelineScrollListener(listener: TimelineScrollListener?) {
        scrollListener = listener
    }

    fun setTimelineMediaItemSelectionListener(listener: TimelineMediaItemSelectListener?) {
        selectionListener = listener
    }

    /**
     * With pinned true the track stays at the bottom; later unpinned tracks are inserted above it.
     */
    fun addTrack(track: TimelineTrackView, pinned: Boolean) {
        if (tracks.contains(track)) return
        track.parent = this
        if (pinned) {
            pinnedTracks.add(track)
            tracks.add(track)
        } else {
            val firstPinned = tracks.indexOfFirst { it in pinnedTracks }
            if (firstPinned >= 0) tracks.add(firstPinned, track) else tracks.add(track)
        }
        updateContentWidth(contentWidth)
    }

    fun removeTrack(track: TimelineTrackView): Boolean {
        if (!tracks.remove(track)) return false
        pinnedTracks.remove(track)
        track.parent = null
        if (selectedItem != null && (selectedItem == track || selectedItem?.parent == track)) {
            selectedItem = null
        }
        updateContentWidth(contentWidth)
        return true
    }

    /**
     * Marks the item selected: trimmable items get trim handles, others can be dragged.
     */
    fun selectItem(item: TimelineMediaItemView, notify: Boolean) {
        val previous = selectedItem
        if (previous != null && previous != item) {
            previous.touchActionMode = null
            if (notify) selectionListener?.onTimelineMediaItemSelectionChangedByTouch(previous, false)
        }
        selectedItem = item
        item.touchActionMode = if (item.isTrimmable()) TimelineMediaItemActionMode.TRIM else TimelineMediaItemActionMode.DRAG
        if (notify) selectionListener?.onTimelineMediaItemSelectionChangedByTouch(item, true)
        invalidate()
    }

    fun clearSelection(notify: Boolean) {
        val previous = selectedItem ?: return
        previous.touchActionMode = null
        selectedItem = null
        if (notify) selectionListener?.onTimelineMediaItemSelectionChangedByTouch(previous, false)
        invalidate()
    }

    /**
     * Recomputes the timeline width from the controller and lays the tracks out again. The width
     * given is used while the controller knows no duration yet.
     */
    fun updateContentWidth(width: Int) {
        val duration = uiController.timelineDurationMs
        contentWidth = if (duration > 0) uiController.getWidthPixelsForDuration(duration).toInt() else width
        layoutTracks()
        invalidate()
    }

    /** Lays the item out again, after its timeline position changed. */
    fun updateItem(item: TimelineMediaItemView) {
        item.requestLayout()
        invalidate()
    }

    fun scrollToFraction(fraction: Float, notify: Boolean = false) {
        scrollAnimator?.cancel()
        setScrollOffset(fraction * contentWidth, notify)
    }

    fun smoothScrollTo(fraction: Float, durationMs: Long, notify: Boolean) {
        scrollAnimator?.cancel()
        scrollAnimator = ValueAnimator.ofFloat(scrollOffset, fraction * contentWidth).apply {
            duration = durationMs
            addUpdateListener { setScrollOffset(it.animatedValue as Float, notify) }
            start()
        }
    }

    private fun setScrollOffset(offset: Float, notify: Boolean) {
        val clamped = offset.coerceIn(0f, contentWidth.toFloat())
        if (clamped == scrollOffset) return
        scrollOffset = clamped
        invalidate()
        if (notify && contentWidth > 0) {
            scrollListener?.onTimeLineScrolled(scrollOffset / contentWidth)
        }
    }

    private fun layoutTracks() {
        var top = paddingTop.toFloat()
        contentBounds.set(0f, top, contentWidth.toFloat(), top)
        for (track in tracks) {
            top += track.params.margin.top
            track.setBounds(0f, top, contentWidth.toFloat(), top + track.params.height)
            top += track.params.height + track.params.margin.bottom + trackSpacing
            contentBounds.bottom = top
        }
    }

    private fun toContentX(x: Float): Float = x - width / 2f + scrollOffset

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutTracks()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.save()
        canvas.translate(width / 2f - scrollOffset, 0f)
        // Each track draws its own children.
        for (track in tracks) {
            track.draw(canvas)
        }
        canvas.restoreToCount(saveCount)
        canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), playheadPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = toContentX(event.x)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // A gesture that starts on a handle of the selected item trims or drags it; any other
            // gesture scrolls the timeline or selects.
            touchTarget = selectedItem?.takeIf { it.handleTouchEvent(x, event.y, event.actionMasked) }
            if (touchTarget != null) {
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        } else if (touchTarget != null) {
            touchTarget?.handleTouchEvent(x, event.y, event.actionMasked)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                touchTarget = null
            }
            return true
        }
        return gestureDetector.onTouchEvent(event)
    }

    override fun onChildTransformation(timelineMediaItemView: TimelineMediaItemView, transformationData: TransformationData, resultantScale: Float) {
        invalidate()
    }

    override fun requestChildLayout(timelineMediaItemView: TimelineMediaItemView) {
        layoutTracks()
        invalidate()
    }

    override fun invalidate(timelineMediaItemView: TimelineMediaItemView) {
        invalidate()
    }

    override fun requestParentToInterceptTransformation(
        timelineMediaItemView: TimelineMediaItemView,
        transformationData: TransformationData,
        transformationRect: RectF,
        touchPoint: PointF
    ): Boolean = false

    override fun getTimelinePositionModifier(): TimelinePositionModifier = uiController
}
