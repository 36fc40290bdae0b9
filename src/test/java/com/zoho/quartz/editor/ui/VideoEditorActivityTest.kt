package com.zoho.quartz.editor.ui

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import com.zoho.quartz.editor.model.AudioMediaClip
import com.zoho.quartz.editor.model.AudioType
import com.zoho.quartz.editor.model.MaskOverlay
import com.zoho.quartz.editor.model.RectShape
import com.zoho.quartz.editor.model.TimeFrame
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.editor.model.TimelineMediaItem
import com.zoho.quartz.editor.model.TrimmableTimeFrame
import com.zoho.quartz.editor.model.VideoMediaClip
import com.zoho.quartz.editor.ui.timeline.DefaultTimelineMediaItemRenderer
import com.zoho.quartz.editor.ui.timeline.TimelineMediaItemUiProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The editor opened on a recorded video the way QuartzVideoHelper opens it: a mask added from the
 * toolbar gets its own timeline track and overlay widget, and undo takes it out again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class VideoEditorActivityTest {

    @Test
    fun maskAddedFromToolbarIsUndone() {
        val timeline = Timeline.createDefaultTimeline(1080, 1920, "t1")
        timeline.videoTrack.addMediaItem(
            TimelineMediaItem(VideoMediaClip("/nonexistent/rec.mp4", TrimmableTimeFrame(0L, 8000L, 8000L), false), TimeFrame(0L, 8000L))
        )
        val intent = Intent().putExtra("Timeline data", timeline)
        val controller = Robolectric.buildActivity(VideoEditorActivity::class.java, intent)
        // The editor is not in the app manifest yet, so its AppCompat theme is set here.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // The activity is created but not shown, so the player setup it posts for after layout
        // stays queued: the player needs a display, which Robolectric's activity context lacks.
        // The mask is then placed from 0 without a playhead.
        val activity = controller.create().start().get()

        activity.onOverlayToolSelected(MaskOverlay(MaskOverlay.MaskType.BLOCK, RectShape(RectF(0f, 0f, 100f, 100f)), Color.BLACK))

        assertEquals(1, activity.timeline.overlayMediaTracks.size)
        assertEquals(1, activity.overlayEditorView.overlayWidgets.size)
        assertTrue(activity.undoButton.isEnabled)

        activity.undoButton.performClick()

        assertEquals(0, activity.timeline.overlayMediaTracks.size)
        assertEquals(0, activity.overlayEditorView.overlayWidgets.size)
        assertFalse(activity.undoButton.isEnabled)
        assertTrue(activity.redoButton.isEnabled)
    }

    /** A finished recording is added with an undo entry: the audio track takes it and drops its empty-track hint. */
    @Test
    fun recordingAddedWithUndoEntryClearsTheAudioHint() {
        val timeline = Timeline.createDefaultTimeline(1080, 1920, "t1")
        timeline.videoTrack.addMediaItem(
            TimelineMediaItem(VideoMediaClip("/nonexistent/rec.mp4", TrimmableTimeFrame(0L, 8000L, 8000L), false), TimeFrame(0L, 8000L))
        )
        val controller = Robolectric.buildActivity(VideoEditorActivity::class.java, Intent().putExtra("Timeline data", timeline))
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.create().start().get()
        // The audio track as the posted timeline setup lays it out, with its hint shown.
        val track = activity.createTimelineTrack(TimeFrame(0L, 8000L), 10, 0, 0)
        track.renderer = DefaultTimelineMediaItemRenderer(track, TimelineMediaItemUiProperties(activity, label = "hint"))
        activity.timelineEditorView.addTrack(track, true)
        activity.audioTrack = track

        activity.addTrack(TimelineMediaItem(AudioMediaClip("/nonexistent/voice.m4a", AudioType.RECORDED_AUDIO, TrimmableTimeFrame(0L, 2000L, 2000L)), TimeFrame(0L, 2000L)), true)

        assertNull((track.renderer as DefaultTimelineMediaItemRenderer).properties.label)
    }
}
