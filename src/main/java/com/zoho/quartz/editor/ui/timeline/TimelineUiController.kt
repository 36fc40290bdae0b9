/*
 * Maps between absolute milliseconds, fractions of the whole timeline and pixels, with the
 * timeline's length taken from the main track. requestTimelineUpdate must run after the track's
 * items change, because duration and scroll limits are only computed there. A single item that is
 * Trimmable sets the duration from its raw media duration and the scroll range from its position
 * data, while several items add up their timeline durations.
 */
package com.zoho.quartz.editor.ui.timeline

import android.content.Context

import com.zoho.quartz.editor.model.NormalizedTimeFrame
import com.zoho.quartz.editor.model.TimeFrame
import com.zoho.quartz.editor.model.TimelineTrack
import com.zoho.quartz.editor.model.Trimmable
import com.zoho.quartz.util.QuartzUtil

class TimelineUiController(context: Context) : TimelinePositionModifier {

    private var mainTrack: TimelineTrack? = null

    /**
     * 40 dp per second; at a density where 40 dp is 120 px this is 0.12 px per ms.
     */
    val pixelsPerMs = QuartzUtil.dpToPx(40, context) / 1000f

    var timelineDurationMs = 0L
        private set

    var minScrollX = 0
        private set

    var maxScrollX = 0
        private set

    fun setMainTimelineTrack(mainTrack: TimelineTrack) {
        this.mainTrack = mainTrack
        requestTimelineUpdate()
    }

    fun requestTimelineUpdate() {
        timelineDurationMs = 0L
        minScrollX = 0
        maxScrollX = 0
        mainTrack?.let {
            it.mediaItems.forEach { timelineMediaItem ->
                if (it.mediaItems.size == 1) {
                    val trimmableMediaClip = (timelineMediaItem.mediaClip as? Trimmable)
                    val positionDataMs = trimmableMediaClip?.positionDataMs
                    // If the only clip is not Trimmable or has no position data, duration and
                    // scroll limits stay 0.
                    positionDataMs?.let { data ->
                        timelineDurationMs = data.rawDuration
                        // For example, a start of 1500 ms at 0.12 px per ms gives a minimum scroll
                        // of 180 px.
                        minScrollX = (data.startTime * pixelsPerMs).toInt()
                        maxScrollX = (data.endTime * pixelsPerMs).toInt()
                    }
                } else {
                    // The total is the sum of the item durations, not the span from the first
                    // start to the last end.
                    timelineDurationMs += timelineMediaItem.timelinePositionMs.duration
                }
            }
        }
    }

    override fun getNormalizedTimelinePosition(src: TimeFrame, result: NormalizedTimeFrame) {
        // For example, 2000–5000 ms on a 10000 ms timeline gives 0.2–0.5.
        result.startTime = src.startTime.toFloat() / timelineDurationMs
        result.endTime = src.endTime.toFloat() / timelineDurationMs
    }

    override fun getAbsoluteTimelinePosition(
        src: NormalizedTimeFrame,
        result: TimeFrame
    ) {
        // Converting with toLong truncates, so a fraction of 0.33333 on 10000 ms gives 3333.
        result.startTime = (src.startTime * timelineDurationMs).toLong()
        result.endTime = (src.endTime * timelineDurationMs).toLong()
    }

    override fun getWidthPixelsForDuration(durationMs: Long): Float = durationMs * pixelsPerMs
}
