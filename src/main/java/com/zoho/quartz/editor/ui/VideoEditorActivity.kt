/*
 * Runs the video editing screen. It reads a timeline from the intent, builds a player and a
 * scrollable timeline view from it, and returns the edited timeline with RESULT_OK when Done is
 * pressed. Each item exists in up to three forms: the Timeline model, an item view inside a track
 * view, and, for overlays, a widget on the overlay editor, linked to its item view through the
 * widget's tag. addTrack and attachTrack, and removeItem and removeTrackView, keep these forms in
 * step, and every user edit is recorded in the undo tracker, whose callback refreshes the undo,
 * redo, Done and back-confirmation state. Player frame-time callbacks drive the time labels, the
 * timeline scroll and overlay visibility, while timeline scrolls seek the player through
 * seekToFraction.
 */
package com.zoho.quartz.editor.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.Util
import androidx.media3.ui.AspectRatioFrameLayout
import com.zoho.quartz.R
import com.zoho.quartz.editor.opengl.PlayerSurfaceView
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView
import java.util.Formatter
import kotlin.math.abs
import com.zoho.quartz.editor.model.ArrowOverlay
import com.zoho.quartz.editor.model.AudioMediaClip
import com.zoho.quartz.editor.model.AudioType
import com.zoho.quartz.ui.QuartzBaseActivity
import com.zoho.quartz.editor.model.OvalOverlay
import com.zoho.quartz.core.model.DeviceType
import com.zoho.quartz.extensions.applyAlpha
import com.zoho.quartz.extensions.getDeviceType
import com.zoho.quartz.extensions.getParcelableCompat
import com.zoho.quartz.editor.model.HorizontalEdge
import com.zoho.quartz.editor.model.MaskOverlay
import com.zoho.quartz.editor.model.MediaClip
import com.zoho.quartz.editor.model.MediaType
import com.zoho.quartz.editor.model.Overlay
import com.zoho.quartz.editor.model.OverlayMediaClip
import com.zoho.quartz.editor.model.RectBoundScaleTransformationData
import com.zoho.quartz.editor.model.RectangleOverlay
import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.model.TextOverlay
import com.zoho.quartz.editor.model.TimeFrame
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.editor.model.TimelineMediaItem
import com.zoho.quartz.editor.model.TimelineTrack
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.model.TranslationTransformationData
import com.zoho.quartz.editor.model.TrimmableTimeFrame
import com.zoho.quartz.editor.model.Trimmable
import com.zoho.quartz.editor.model.VideoMediaClip
import com.zoho.quartz.editor.ui.events.EditEvent
import com.zoho.quartz.editor.ui.events.EditorEventTracker
import com.zoho.quartz.editor.ui.overlay.MaskOverlayWidget
import com.zoho.quartz.editor.ui.overlay.OverlayWidget
import com.zoho.quartz.editor.ui.overlay.OverlayWidgetFactory
import com.zoho.quartz.editor.ui.overlay.TextOverlayWidget
import com.zoho.quartz.editor.ui.timeline.DefaultTimelineMediaItemRenderer
import com.zoho.quartz.editor.ui.timeline.DefaultTimelineTrackItemRenderer
import com.zoho.quartz.editor.ui.timeline.TimelineMediaItemSelectListener
import com.zoho.quartz.editor.ui.timeline.TimelineMediaItemUiProperties
import com.zoho.quartz.editor.ui.timeline.TimelineMediaItemView
import com.zoho.quartz.editor.ui.timeline.TimelineScrollListener
import com.zoho.quartz.editor.ui.timeline.TimelineTrackUiProperties
import com.zoho.quartz.editor.ui.timeline.TimelineTrackView
import com.zoho.quartz.editor.ui.timeline.TimelineVideoItemUiProperties
import com.zoho.quartz.editor.ui.timeline.TimelineVideoTrackRenderer
import com.zoho.quartz.editor.ui.timeline.VideoFrameRetriever
import com.zoho.quartz.player.MediaPlayerFrameTimeListener
import com.zoho.quartz.player.MediaPlayerListener
import com.zoho.quartz.player.MediaPlayerState
import com.zoho.quartz.player.QuartzMediaPlayer
import com.zoho.quartz.util.Throttler
import com.zoho.quartz.util.permission.AudioPermissionRequest
import com.zoho.quartz.util.permission.PermissionHandler
import com.zoho.quartz.util.getQzColorScheme
import com.zoho.quartz.util.getQzUiMode
import com.zoho.quartz.ui.theme.UiMode

/**
 * Also serves as the helper given to EditorToolbarManager, answering overlay bounds and scale and
 * receiving tool choices, and as the listener the undo tracker calls after each undo or redo.
 */
internal class VideoEditorActivity : QuartzBaseActivity(), EditorToolbarHelper, EditorEventTracker.EventExecutionListener {
    // ==========================================
    // View References
    // ==========================================
    lateinit var activityContainer: ViewGroup
    /**
     * These views are bound in onCreate only after the timeline extra has been read. When the
     * extra is missing, the activity finishes before binding, so no code that can run in that case
     * may touch them.
     */
    lateinit var playPauseButton: ImageView
    lateinit var seekStartButton: View
    lateinit var seekEndButton: View
    lateinit var volumeControlButton: ImageView
    /**
     * Its aspect ratio is set from the timeline's target size, so the overlay area has the same
     * shape as the output frame.
     */
    lateinit var overlayContainer: AspectRatioFrameLayout
    /**
     * Looked up inside overlayContainer rather than the whole layout, so it is the editor sized by
     * that aspect-ratio frame.
     */
    internal lateinit var overlayEditorView: OverlayEditorView
    lateinit var timelineEditorView: TimelineEditorView
    lateinit var currentTimeTextView: TextView
    lateinit var totalTimeTextView: TextView
    /**
     * Handed to EditorToolbarManager, which switches the toolbars shown in it.
     */
    lateinit var editorToolbarContainer: ViewFlipper
    lateinit var editorActionbarContainer: View
    lateinit var playerSecondaryActionsContainer: View
    lateinit var timelineItemActionsContainer: View
    lateinit var fullScreenButton: View
    lateinit var undoButton: View
    lateinit var redoButton: View
    lateinit var saveButton: View
    /**
     * Its click listener is rebound by showItemToolbar for every selected item, so it always
     * deletes the item that was selected last.
     */
    lateinit var deleteButton: View
    /**
     * Its renderer is shared with mask overlay widgets in attachTrack.
     */
    lateinit var playerSurfaceView: PlayerSurfaceView

    // ==========================================
    // Managers & State
    // ==========================================
    val self: VideoEditorActivity = this
    /**
     * Null until setupPlayerAndTimeline finishes, and set back to null in onDestroy, so every use
     * goes through a null check or a fallback value.
     */
    var player: QuartzMediaPlayer? = null
    /**
     * Receives this activity as its execution listener, which is how onEventExecuted gets called
     * after undo and redo.
     */
    val undoRedoManager: EditorEventTracker = EditorEventTracker(this)
    /**
     * Starts as 0, 0, 0 and is overwritten with the first video clip's trim on every
     * refreshAudioHint, or reset when there is no video clip.
     */
    val timeRange: TrimmableTimeFrame = TrimmableTimeFrame(0L, 0L, 0L)
    /**
     * Created on the first setup and reused afterwards; onDestroy releases it.
     */
    var metadataHolder: VideoFrameRetriever? = null
    // Seeks from scrolling are throttled so the player is not flooded while the timeline moves.
    val seekThrottler = Throttler(50L)
    val seekStepMs: Long = 500L
    /**
     * Passed as the last TimelineParams argument of the video item view in setupPlayerAndTimeline.
     */
    val seekLongStepMs: Long = 1000L

    // Offset in ms applied when seeking next to a clip's edge
    val edgeOffsetPx: Int = 10

    /**
     * While true, seekToFraction returns before pausing or seeking, so timeline scrolls do not
     * move the player.
     */
    var isSeekBlocked: Boolean = false
    var isPlayerReady: Boolean = false
    /**
     * The same object is changed in place by every edit, then sent back as the result on Done and
     * passed to the full-screen player.
     */
    lateinit var timeline: Timeline
    internal lateinit var toolbarManager: EditorToolbarManager
    /**
     * Shared by both time labels. Media3's Util.getStringForTime clears the builder before
     * formatting, so the two calls in updateTimeDisplay do not run together.
     */
    val formatBuilder = StringBuilder()
    val formatter = Formatter(formatBuilder)
    /**
     * Set once in setupPlayerAndTimeline. attachTrack adds audio item views to it, and
     * refreshAudioHint changes its label.
     */
    var audioTrack: TimelineTrackView? = null

    // While there is something to undo, back asks before the edits are dropped.
    val onBackPressedCallback = object : OnBackPressedCallback(false) {
        // The callback starts disabled. updateUndoRedoState enables it exactly while the tracker
        // has something to undo, so with no edits back uses the dispatcher's default handling.
        override fun handleOnBackPressed() {
            // Confirming finishes without calling setResult, so the caller gets no edited
            // timeline.
            AlertDialog.Builder(this@VideoEditorActivity)
                .setMessage(R.string.qz_discard_changes_message)
                .setPositiveButton(R.string.qz_label_ok) { _, _ -> finish() }
                .setNegativeButton(R.string.qz_label_cancel, null)
                .show()
        }
    }

    // Default length of a newly inserted overlay
    val insertDurationMs: Long = 3000L

    /**
     * Built the first time the record tool is chosen and reused afterwards, with listeners that
     * write the two fields below.
     */
    var audioRecordLayoutHelper: AudioRecordLayoutHelper? = null
    /**
     * Timeline position at which recording began; the recorded clip is placed starting here.
     */
    var audioRecordStartMs = 0L
    /**
     * Mute state saved when recording starts and restored when it finishes or the panel is
     * dismissed.
     */
    var wasMutedBeforeRecording = false


    companion object {
        // Range of the given length starting at the playhead, kept inside the trimmed video
        @JvmStatic
        fun computeInsertRange(player: QuartzMediaPlayer, length: Long): TimeFrame {
            // start and end bound the trimmed video on the timeline. A range that would run past
            // end is shifted back to end at end, but never starts before start. For example, with
            // the video at 0 to 10000 and length 3000, a playhead at 2000 gives 2000 to 5000 and a
            // playhead at 8000 gives 7000 to 10000. A 2000 ms video gives 0 to 2000, which is
            // shorter than the requested length.
            val start = player.getMediaStartTimelinePositionMs()
            val end = player.mediaDurationMs + start
            val position = player.getTimelinePositionMs()
            val insertEnd = position + length
            if (insertEnd > end) {
                return TimeFrame(maxOf(start, end - length), end)
            }
            return TimeFrame(position, insertEnd)
        }
    }

    // ==========================================
    // Lifecycle
    // ==========================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Map the theme setting to a night mode value
        delegate.setLocalNightMode(
            when (getQzUiMode()) {
                UiMode.LIGHT -> 1
                UiMode.DARK -> 2
                UiMode.SYSTEM_DEFAULT -> -1
            }
        )
        setContentView(R.layout.qz_video_editor_layout)

        // Phones are locked to portrait; tablets keep the default orientation.
        if (getDeviceType() != DeviceType.TABLET) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The same "Timeline data" key is used for the result on Done and for the full-screen
        // player intent.
        val timelineData = getParcelableCompat(intent, "Timeline data", Timeline::class.java)
        // Without a timeline nothing can be built, so the activity finishes before any view is
        // bound or callback registered.
        if (timelineData == null) {
            finish()
            return
        }

        timeline = timelineData
        // This is registered before the toolbar manager and the record panel receive the
        // dispatcher. The dispatcher tries the most recently added enabled callback first, so any
        // callback those add takes precedence over this confirmation.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        activityContainer = findViewById(R.id.editor_activity_container)
        playPauseButton = findViewById(R.id.play_pause_button)
        seekStartButton = findViewById(R.id.seek_to_start_button)
        seekEndButton = findViewById(R.id.seek_to_end_button)
        volumeControlButton = findViewById(R.id.volume_control_button)
        playerSecondaryActionsContainer = findViewById(R.id.player_secondary_actions_container)
        timelineItemActionsContainer = findViewById(R.id.timeline_media_item_actions_container)
        playerSurfaceView = findViewById(R.id.gl_surface_view)
        overlayContainer = findViewById(R.id.player_surface_container)
        overlayEditorView = overlayContainer.findViewById(R.id.overlay_editor_view)
        timelineEditorView = findViewById(R.id.timeline_view)
        currentTimeTextView = findViewById(R.id.current_time_text_view)
        totalTimeTextView = findViewById(R.id.total_time_text_view)
        editorToolbarContainer = findViewById(R.id.editor_toolbar_container)
        editorActionbarContainer = findViewById(R.id.editor_actionbar_container)
        undoButton = findViewById(R.id.undo_button)
        redoButton = findViewById(R.id.redo_button)
        deleteButton = findViewById(R.id.delete_button)
        fullScreenButton = findViewById(R.id.full_screen_button)

        // The container is padded by the system bar insets so its contents stay clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(activityContainer) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The padding is replaced, not added to. Returning the insets unconsumed lets child
            // views still receive them.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }

        // A 1080 by 1920 target gives 0.5625, a portrait frame.
        overlayContainer.setAspectRatio(timeline.targetSize.width.toFloat() / timeline.targetSize.height)
        overlayEditorView.targetSize = timeline.targetSize

        // The activity goes in both as the context and, through self, as the toolbar helper; the
        // undo tracker lets the toolbar manager record its own edits.
        toolbarManager = EditorToolbarManager(this, editorToolbarContainer, onBackPressedDispatcher, supportFragmentManager, self, undoRedoManager)

        findViewById<ImageView>(R.id.back_button).apply {
            imageTintList = ColorStateList.valueOf(self.getColor(R.color.editor_action_icon_color))
            // Back goes through the back-pressed dispatcher, so any registered back callbacks run
            // before the activity might close.
            setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }

        // The tint has separate enabled and disabled colours. Enabled is driven by
        // updateUndoRedoState, so Done is only active while there is an edit to undo.
        saveButton = findViewById<ImageView>(R.id.done_button).apply {
            imageTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
                intArrayOf(self.getColor(R.color.editor_action_icon_color), self.getColor(R.color.editor_action_icon_disabled_color))
            )
            setOnClickListener {
                // Done: playback is paused before the timeline is returned with RESULT_OK and the
                // screen closes.
                pausePlayer()
                setResult(RESULT_OK, Intent().putExtra("Timeline data", timeline))
                finish()
            }
        }

        // The icon is updated right away. The player listener updates it again when the playing
        // state actually changes.
        playPauseButton.setOnClickListener {
            player?.let { p ->
                p.handlePlayPause()
                updatePlayPauseIcon(p)
            }
        }
        seekStartButton.setOnClickListener {
            player?.let { p ->
                pausePlayer()
                // Jump to start: the player and the timeline view are moved together.
                p.seekToMediaPosition(0L)
                // The fraction is the video's start position on the timeline divided by the total
                // timeline duration. A video starting at 2000 on a 10000 ms timeline scrolls to
                // 0.2.
                timelineEditorView.scrollToFraction(p.getMediaStartTimelinePositionMs().toFloat() / getPlayerPosition())
            }
        }
        seekEndButton.setOnClickListener {
            player?.let { p ->
                pausePlayer()
                // mediaDurationMs is a media position here, which is the end of the video; the
                // timeline is scrolled to the matching timeline position.
                p.seekToMediaPosition(p.mediaDurationMs)
                timelineEditorView.scrollToFraction(p.getMediaEndTimelinePositionMs().toFloat() / getPlayerPosition())
            }
        }
        // Shows the unmuted icon before the player exists; the volume click and the recording flow
        // keep it in sync later.
        updateVolumeIcon(false)
        volumeControlButton.setOnClickListener {
            player?.let { p ->
                // Mute toggles on the current state, and the icon gets the new muted flag.
                val muted = !p.isMuted()
                p.setVolumeMuted(muted)
                updateVolumeIcon(muted)
            }
        }
        // Scroll positions arrive as fractions of the whole timeline, and seekToFraction turns
        // them into milliseconds.
        timelineEditorView.setTimelineScrollListener(TimelineScrollListener { fraction -> seekToFraction(fraction) })
        timelineEditorView.setTimelineMediaItemSelectionListener(TimelineMediaItemSelectListener { itemView, isSelected ->
            if (isSelected) showItemToolbar(itemView) else hideItemToolbar()
        })
        overlayEditorView.selectionListener = object : OverlayEditorView.SelectionListener {
            override fun onWidgetSelectionChanged(widget: OverlayWidget, selected: Boolean) {
                // The tag is the item view that attachTrack stored on the widget. A widget without
                // one can only clear the selection, by being deselected.
                val itemView = widget.tag as? TimelineMediaItemView
                if (selected && itemView != null) {
                    timelineEditorView.selectItem(itemView, false)
                    showItemToolbar(itemView)
                } else if (!selected) {
                    hideItemToolbar()
                }
            }

            override fun onSelectedWidgetTapped(widget: OverlayWidget) {
                // Tapping the selected text overlay again opens its text for editing.
                if (widget is TextOverlayWidget) {
                    toolbarManager.startOverlayTextEdit(widget)
                }
            }
        }
        // A tap on the player or the action bar hides the item toolbar when an overlay widget or
        // a timeline item is selected; otherwise the click does nothing.
        val clearSelectionClick = View.OnClickListener {
            if (overlayEditorView.selectedWidget != null || timelineEditorView.selectedItem != null) {
                hideItemToolbar()
            }
        }
        findViewById<View>(R.id.player_container).setOnClickListener(clearSelectionClick)
        editorActionbarContainer.setOnClickListener(clearSelectionClick)

        // Sets undo, redo, Done and the back confirmation from the tracker before any edit is
        // made.
        updateUndoRedoState()

        undoButton.setOnClickListener {
            // An empty undo stack leaves the player running and gives no haptic feedback.
            if (undoRedoManager.isEventsAvailableToUndo()) {
                // Playback is paused before the model is changed by the undo, so the player does
                // not keep playing through the change.
                pausePlayer()
                undoRedoManager.undoEvent()
                undoButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }
        redoButton.setOnClickListener {
            if (undoRedoManager.isEventsAvailableToRedo()) {
                pausePlayer()
                undoRedoManager.redoEvent()
                redoButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }
        fullScreenButton.setOnClickListener {
            // The full-screen player gets the timeline as it is now, including edits that have not
            // been saved, together with the current mute state.
            val intent = Intent(self, com.zoho.quartz.ui.VideoPlayerActivity::class.java)
            intent.putExtra("Timeline data", timeline)
            // With no player yet, the muted flag is false.
            intent.putExtra("Is volume muted", player?.isMuted() == true)
            startActivity(intent)
        }

        // Posted so that setup runs after the first layout, when the timeline view has the width
        // that setupPlayerAndTimeline reads for updateContentWidth.
        overlayContainer.post { setupPlayerAndTimeline(timelineData) }
    }

    /**
     * Called by the undo tracker after an undo or redo, so the buttons follow the new stack state.
     */
    override fun onEventExecuted() {
        updateUndoRedoState()
    }


    /**
     * Creates the player, then builds the timeline tracks: the video track with its thumbnails,
     * the audio track below it and one track per overlay.
     */
    fun setupPlayerAndTimeline(timelineData: Timeline) {
        // The player receives the activity lifecycle, and the listeners below capture this local
        // player rather than the field.
        val player = QuartzMediaPlayer(this, timelineData, playerSurfaceView, lifecycle)
        player.listener = object : MediaPlayerListener {
            override fun onPlayerStateChanged(mediaPlayerState: MediaPlayerState) {
                // Only ENDED is handled here. Play and pause changes come through
                // onPlayingStateChanged.
                if (mediaPlayerState == MediaPlayerState.ENDED) {
                    updatePlayPauseIcon(player)
                }
            }

            override fun onPlayingStateChanged(isPlaying: Boolean) {
                updatePlayPauseIcon(player)
            }
        }
        // The third value is the timeline position, the one the timeline and overlays are laid out in.
        player.addFrameTimeUpdateListener(MediaPlayerFrameTimeListener { _, _, position, _ ->
            updateTimeDisplay(player.getMediaPositionMs(), player.mediaDurationMs, position, getPlayerPosition(), false)
        })
        // The player is prepared but left paused, and the editor holds it only after this setup is
        // done.
        player.prepare()
        player.setPlayWhenReady(false)
        // Until this point, clicks and other code that read the field still see null and do
        // nothing.
        this.player = player

        // The controller must be pointed at the video track before any track is laid out, or it
        // measures against no track.
        timelineEditorView.uiController.setMainTimelineTrack(timelineData.videoTrack)
        // itemMargin spaces the tracks: it is the video track's top margin and the audio track's
        // bottom margin.
        val itemMargin = self.resources.getDimension(R.dimen.editor_timeline_media_item_margin).toInt()
        // The span is the sum of the timeline durations of all video items. For example, ranges 0
        // to 4000 and 1000 to 3000 give 6000.
        var span = 0L
        for (item in timelineData.videoTrack.mediaItems) {
            span += item.timelinePositionMs.endTime - item.timelinePositionMs.startTime
        }
        // The first video item is assumed to exist. An empty video track throws here.
        val videoItem = timelineData.videoTrack.mediaItems[0]
        // The cast requires the first video item to be a VideoMediaClip, or it throws a
        // ClassCastException.
        val videoClip = videoItem.mediaClip as VideoMediaClip
        // The video track's bounds are those of the first item only, with itemMargin above and no
        // margin below.
        val videoTrackView = createTimelineTrack(videoItem.timelinePositionMs, self.resources.getDimension(R.dimen.editor_timeline_video_track_height).toInt(), itemMargin, 0)
        // The item view receives the clip's trim range, so the view knows which part of the source
        // media is used.
        val videoItemView = TimelineMediaItemView(self, TimelineMediaItemView.TimelineParams(videoItem.timelinePositionMs, self.resources.getDimension(R.dimen.editor_timeline_video_track_height).toInt(), videoClip.positionDataMs, seekLongStepMs), videoItem)
        videoItemView.timelinePositionUpdateListener = MediaItemPositionListener(videoItem, videoItemView)

        // The frame retriever is created once and reused on later runs. If it cannot open the
        // media, the thumbnails are left out.
        val frameRetriever = metadataHolder ?: createFrameRetriever(videoClip.filePath)
        if (frameRetriever != null) {
            metadataHolder = frameRetriever
            // span is the total length of all video items, so the thumbnail renderer lays frames
            // over the whole video length and not just the first item.
            videoItemView.renderer = TimelineVideoTrackRenderer(videoItemView, span, frameRetriever, TimelineVideoItemUiProperties(self))
        } else {
            Log.w("VideoEditorActivity", "Data source not configured in videoFrameRetriever")
            // The fallback style for a video clip is the video icon, the primary stroke colour and
            // zero stroke width.
            videoItemView.renderer = DefaultTimelineMediaItemRenderer(videoItemView, buildItemStyle(videoClip))
        }
        videoTrackView.addChild(videoItemView)
        timelineEditorView.addTrack(videoTrackView, false)

        // The audio track spans the whole timeline, with a 1 dp top margin.
        val audioTrackView = createTimelineTrack(
            TimeFrame(0L, getPlayerPosition()),
            self.resources.getDimension(R.dimen.editor_timeline_track_default_height).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, self.resources.displayMetrics).toInt(),
            itemMargin
        )
        // The track itself is drawn with the primary colour at half alpha and no icon. Its label
        // is filled in later by refreshAudioHint.
        audioTrackView.renderer = DefaultTimelineMediaItemRenderer(audioTrackView, TimelineMediaItemUiProperties(self, label = null, color = self.getQzColorScheme().primaryColor.applyAlpha(0.5f), icon = null, defaultStrokeWidth = 0f))
        // This must be set before the audio items are attached, because attachTrack adds audio
        // item views to this field.
        audioTrack = audioTrackView
        timelineEditorView.addTrack(audioTrackView, true)
        for (item in timelineData.audioTrack.mediaItems) {
            // push false keeps loading out of the undo history. batch true skips selection, the
            // player reload and the hint refresh for each item.
            attachTrack(item, false, true)
        }
        // The hint is refreshed after the audio items are attached and before the overlay tracks
        // are added.
        refreshAudioHint()
        for (track in timelineData.overlayMediaTracks) {
            for (item in track.mediaItems) {
                attachTrack(item, false, true)
            }
        }

        // The content width is taken only after all tracks are in place.
        timelineEditorView.updateContentWidth(timelineEditorView.width)
        timelineEditorView.invalidate()
    }

    // Opens the video for thumbnails; the frames cover a box of the thumbnail width and track height
    fun createFrameRetriever(path: String): VideoFrameRetriever? {
        val retriever = MediaMetadataRetriever()
        try {
            // An unreadable path makes setDataSource throw a RuntimeException, such as
            // IllegalArgumentException; the retriever is then released and no thumbnails are made.
            retriever.setDataSource(path)
        } catch (e: RuntimeException) {
            retriever.release()
            return null
        }
        val thumbnailWidth = self.resources.getDimension(R.dimen.editor_timeline_video_thumbnail_width).toInt()
        val trackHeight = self.resources.getDimension(R.dimen.editor_timeline_video_track_height).toInt()
        // 72 by 72 is kept when the metadata has no width or height.
        var frameWidth = 72
        var frameHeight = 72
        val videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        if (videoWidth != null && videoHeight != null) {
            val width = videoWidth.toFloat()
            val height = videoHeight.toFloat()
            // The frame is scaled to cover the thumbnail box: the larger of the two ratios is
            // chosen so that both sides reach at least the target. A 1920x1080 video in a 100x50
            // box scales by 50/1080, giving 88x50.
            val scale = if (width * trackHeight > height * thumbnailWidth) trackHeight / height else thumbnailWidth / width
            // For example, in a 100-wide, 50-high box a 1920x1080 video gives 1920*50 less than
            // 1080*100, so the scale is 100/1920 and the frame is 100x56, which overflows the
            // height. A 1080x1920 video uses 50/1920 and is 28 wide, less than the box width.
            frameWidth = (width * scale).toInt()
            frameHeight = (scale * height).toInt()
        }
        return VideoFrameRetriever(retriever, Size(frameWidth, frameHeight))
    }

    /**
     * Shows the action row for one item view, selects the linked overlay widget, and binds the
     * delete button to that item.
     */
    fun showItemToolbar(targetView: TimelineMediaItemView) {
        val itemComponent = targetView.mediaItem
        // A view with no media item is treated like a deselection.
        if (itemComponent == null) {
            hideItemToolbar()
            return
        }

        val mediaComponent = itemComponent.mediaClip
        if (mediaComponent is OverlayMediaClip) {
            // The widget is found by identity of its tag. If no widget links to this view, the
            // method returns before the delete button and action rows change.
            val overlayItem = overlayEditorView.overlayWidgets.firstOrNull { it.tag === targetView } ?: return
            var hasChanges = false
            // The loop leaves exactly the matching widget selected. updateSelectedWidget is called
            // only when that widget was not selected before, and the view is redrawn only if a
            // flag changed.
            for (widget in overlayEditorView.overlayWidgets) {
                if (widget == overlayItem && !widget.isSelected) {
                    hasChanges = true
                    widget.isSelected = true
                    overlayEditorView.updateSelectedWidget(widget)
                } else if (widget != overlayItem && widget.isSelected) {
                    hasChanges = true
                    widget.isSelected = false
                }
            }
            if (hasChanges) {
                overlayEditorView.invalidate()
            }

            // The property options of the overlay (colour, border, text style) are shown by the
            // toolbar manager according to the overlay type.
            toolbarManager.onOverlayWidgetSelected(overlayItem)

            // Move the playhead inside the selected clip when it is outside of it
            val bounds = itemComponent.timelinePositionMs
            val time = player?.getTimelinePositionMs() ?: 0L
            // The target is the nearer edge, pushed edgeOffsetPx inward. With the clip at 4000 to
            // 7000 and the playhead at 1000, the start is 3000 away and the end 6000 away, so the
            // target is 4010. A tie goes to the end.
            if (!bounds.contains(time)) {
                val startDist = abs(bounds.startTime - time)
                val endDist = abs(bounds.endTime - time)
                val seekTime = if (startDist < endDist) {
                    bounds.startTime + edgeOffsetPx.toLong()
                } else {
                    bounds.endTime - edgeOffsetPx.toLong()
                }
                // The playhead is moved by scrolling the timeline to the target fraction, not by
                // seeking the player directly.
                timelineEditorView.scrollToFraction(seekTime.toFloat() / getPlayerPosition(), true)
            }

        } else if (mediaComponent is AudioMediaClip || mediaComponent is VideoMediaClip) {
            // Audio and video items have no property toolbar, so the main toolbar is shown
            // instead.
            toolbarManager.navigateToMainToolbar(false)
        }

        // Video items cannot be deleted. Any other item gets a delete button that pauses playback
        // and removes that captured item with an undo entry.
        if (itemComponent.mediaClip.type != MediaType.VIDEO) {
            deleteButton.isEnabled = true
            deleteButton.visibility = View.VISIBLE
            deleteButton.setOnClickListener {
                pausePlayer()
                removeItem(itemComponent, true)
            }
        } else {
            deleteButton.visibility = View.GONE
            deleteButton.isEnabled = false
            deleteButton.setOnClickListener(null)
        }

        // The player controls row and the item actions row are swapped; clearOverlaySelection
        // swaps them back.
        playerSecondaryActionsContainer.visibility = View.GONE
        timelineItemActionsContainer.visibility = View.VISIBLE
    }

    /**
     * Does nothing before the player exists.
     */
    fun pausePlayer() {
        player?.let { p ->
            // This must run on the player's application thread (the main thread).
            p.setPlayWhenReady(false)
        }
    }

    /**
     * The defaults are the primary stroke colour, no icon, no label and zero stroke width. Only
     * audio items get a stroke width, and only recorded audio gets its own stroke colour.
     */
    fun buildItemStyle(source: MediaClip): TimelineMediaItemUiProperties {
        var strokeColor = self.getQzColorScheme().primaryColor
        var iconRes: Int? = null
        var label: String? = null
        var strokeWidth = 0f

        when (source) {
            is VideoMediaClip -> {
                iconRes = R.drawable.qz_video
            }
            is AudioMediaClip -> {
                iconRes = R.drawable.qz_mic
                if (source.audioType == AudioType.RECORDED_AUDIO) {
                    strokeColor = self.getColor(R.color.editor_timeline_media_recorded_audio_color)
                }
                strokeWidth = self.resources.getDimension(R.dimen.editor_timeline_media_item_stroke_width)
            }
            is OverlayMediaClip -> {
                // Overlay kinds not listed below keep no icon and no label.
                when (val content = source.overlay) {
                    is MaskOverlay -> {
                        iconRes = when (content.type) {
                            MaskOverlay.MaskType.BLOCK -> R.drawable.qz_block_rectangle
                            MaskOverlay.MaskType.BLUR -> R.drawable.qz_blur
                        }
                    }
                    is ShapeOverlay -> {
                        iconRes = when (content) {
                            is RectangleOverlay -> R.drawable.qz_rectangle
                            is OvalOverlay -> R.drawable.qz_circle
                            is ArrowOverlay -> R.drawable.qz_shape_arrow
                        }
                    }
                    is TextOverlay -> {
                        // Text items show their text instead of an icon
                        label = content.text
                    }
                    else -> {}
                }
            }
        }

        val context: Context = self
        // A null icon resource gives a null drawable.
        val icon = iconRes?.let { context.getDrawable(it) }
        // The item style receives both a label and an icon; for text items the icon is null and the
        // label holds the text.
        return TimelineMediaItemUiProperties(context, label = label, defaultStrokeColor = strokeColor, icon = icon, defaultStrokeWidth = strokeWidth)
    }

    /**
     * Changes the model first, then builds the views through attachTrack with batch false. The
     * return value is the new item view, or null if the overlay branch rejects the track.
     */
    fun addTrack(clip: TimelineMediaItem, push: Boolean): TimelineMediaItemView? {
        val mediaComponent = clip.mediaClip
        when (mediaComponent) {
            is OverlayMediaClip -> {
                timeline.let { timelineData ->
                    val tracks = TimelineTrack(MediaType.OVERLAY).also { it.addMediaItem(clip) }
                    val type = tracks.type
                    if (type == MediaType.VIDEO || type == MediaType.AUDIO) {
                        Log.e("VideoEditorActivity", "Timeline should have only one video/tracks")
                        return null
                    }
                    timelineData.addTrack(tracks)
                }
            }
            is AudioMediaClip -> {
                val timelineData = timeline
                // Audio and video items are appended to the single existing audio or video track.
                timelineData.audioTrack.addMediaItem(clip)
            }
            is VideoMediaClip -> {
                val timelineData = timeline
                timelineData.videoTrack.addMediaItem(clip)
            }
        }

        // push decides whether this addition becomes an undo entry. Undo and redo call this with
        // push false, so replaying an edit adds no new entry.
        return attachTrack(clip, push = push, batch = false)
    }

    /**
     * Removes the first item view found for this item, searching the track views in order. If no
     * view is found, nothing is removed and no undo entry is made.
     */
    fun removeItem(clip: TimelineMediaItem, push: Boolean) {
        timelineEditorView.let { editorView ->
            var trackView: TimelineMediaItemView? = null
            val params = editorView.tracks
            for (index in 0 until params.size) {
                val element = params[index]
                val track2 = element.findMediaItemView(clip)
                if (track2 != null) {
                    trackView = track2
                    break
                }
            }
            if (trackView != null) {
                removeTrackView(trackView, push)
            }
        }
    }

    fun removeTrackView(track: TimelineMediaItemView, push: Boolean) {
        // A view without a media item is left alone, and no undo entry is made.
        val itemComponent = track.mediaItem ?: return
        val mediaComponent = itemComponent.mediaClip
        val type = mediaComponent.type

        // An overlay is removed in three places: its track view, its widget and its model track.
        if (type == MediaType.OVERLAY) {
            val trackController = track.parent as? TimelineTrackView
            val overlayView = overlayEditorView.overlayWidgets.firstOrNull { it.tag === track }

            if (trackController != null) {
                timelineEditorView.let { editorView ->
                    if (editorView.removeTrack(trackController)) {
                        editorView.selectedItem = null
                        editorView.updateContentWidth(editorView.contentBounds.width().toInt())
                        editorView.invalidate()
                    }
                }
                if (overlayView != null) {
                    overlayEditorView.let { editorView ->
                        // The widget is detached from its view and deselected; the view clears
                        // its selection if it was the selected widget.
                        overlayView.isSelected = false
                        editorView.removeOverlayWidget(overlayView)
                    }
                }

                val timelineData = timeline
                // The model track is looked up by the item, not by the view.
                val trackComponents = timelineData.findTrackByMediaItem(itemComponent)
                if (trackComponents != null) {
                    val trackTimeline = this@VideoEditorActivity.timeline
                    // This early return also skips hideItemToolbar and the undo entry below.
                    if (trackComponents.type == MediaType.VIDEO || trackComponents.type == MediaType.AUDIO) {
                        Log.w("VideoEditorActivity", "Video and audio tracks can not be removed from timeline")
                        return
                    }
                    trackTimeline.removeTrack(trackComponents)
                }
                hideItemToolbar()
            }

        } else if (type == MediaType.AUDIO) {
            // Audio items share one track, so only the item view is removed from it, not the
            // track.
            val trackController = track.parent as? TimelineTrackView
            if (trackController != null) {
                val editorView = timelineEditorView
                // The selection is cleared before removal so the timeline does not keep a selected
                // view that is no longer attached.
                editorView.clearSelection(false)
                // The model, player and hint are updated only when the track really contained the
                // view.
                if (trackController.removeChild(track)) {
                    val timelineData = timeline
                    timelineData.findTrackByMediaItem(itemComponent)?.let { trackComponents ->
                        trackComponents.removeMediaItem(itemComponent)
                    }
                    timelineEditorView.invalidate()
                    hideItemToolbar()
                    // The player reloads its media so that playback no longer includes the removed
                    // audio.
                    player?.notifyTimelineMediaChanged()
                    refreshAudioHint()
                }
            }
        }

        if (push) {
            // The entry is marked as a removal, so its undo calls addTrack and its redo calls
            // removeItem.
            undoRedoManager.addEvent(TimelineEditEvent(itemComponent, true))
        }
    }

    /**
     * Builds only the views for an item; the model must already contain it, as addTrack and
     * setupPlayerAndTimeline ensure. batch true skips selection and reloading when many items are
     * attached in a row.
     */
    fun attachTrack(attachment: TimelineMediaItem, push: Boolean, batch: Boolean): TimelineMediaItemView? {
        // Holds the total timeline duration, so each overlay track spans the whole timeline from
        // 0.
        val position = getPlayerPosition()
        val mediaComponent = attachment.mediaClip
        val result: TimelineMediaItemView

        when (mediaComponent) {
            is OverlayMediaClip -> {
                // The factory picks the widget type from the overlay clip.
                val renderer = OverlayWidgetFactory.getWidget(this, mediaComponent)
                if (renderer is MaskOverlayWidget) {
                    // Mask widgets draw through the surface view's renderer, so they are given it
                    // before they are added.
                    renderer.setShaderRenderer(playerSurfaceView.renderer)
                }

                val itemStyle = buildItemStyle(mediaComponent)
                val bounds = TimeFrame(0L, position)
                val timelineTrack = createTimelineTrack(
                    bounds,
                    self.resources.getDimension(R.dimen.editor_timeline_track_default_height).toInt(),
                    self.resources.getDimension(R.dimen.editor_timeline_media_item_margin).toInt(),
                    self.resources.getDimension(R.dimen.editor_timeline_media_item_margin).toInt()
                )
                result = timelineTrack

                // The recorder links the widget back to this activity's undo history: a move or
                // resize of the widget is recorded once the gesture ends.
                renderer.transformationStateListener = OverlayTransformationRecorder(renderer, undoRedoManager)

                // The item view and the widget are linked both ways: the widget holds the model
                // item, and its tag holds the item view. showItemToolbar, removeTrackView and
                // updateOverlayVisibility all find each other through this tag.
                val trackView = createTrackView(attachment, itemStyle)
                trackView.timelinePositionUpdateListener = MediaItemPositionListener(attachment, trackView)
                timelineTrack.addChild(trackView)
                renderer.timelineMediaItem = attachment
                renderer.tag = trackView

                timelineEditorView.addTrack(timelineTrack, false)
                overlayEditorView.addOverlayWidget(renderer, false)

                // A single new overlay is selected and its toolbar shown at once. updateItem is
                // posted so that it runs after the new views have been laid out.
                if (!batch) {
                    timelineEditorView.selectItem(trackView, true)
                    showItemToolbar(trackView)
                    timelineEditorView.post { timelineEditorView.updateItem(trackView) }
                }
            }
            is AudioMediaClip -> {
                val trackView = createTrackView(attachment, buildItemStyle(mediaComponent))
                // Audio items can be moved but not resized: they are not trimmable, so the
                // timeline selects them in drag mode.
                trackView.timelinePositionUpdateListener = MediaItemPositionListener(attachment, trackView)
                // Before setup has created the audio track this is skipped, though the view is
                // still returned.
                audioTrack?.addChild(trackView)
                audioTrack?.requestChildLayout(trackView)
                result = trackView

                // The audio reload is skipped when attaching in a batch; the batch's caller
                // refreshes the hint once after it.
                if (!batch) {
                    timelineEditorView.postInvalidateOnAnimation()
                    // The player must reload for a new audio item to be heard.
                    player?.notifyTimelineMediaChanged()
                    refreshAudioHint()
                }
            }
            is VideoMediaClip -> {
                val trackView = createTrackView(attachment, buildItemStyle(mediaComponent))
                trackView.timelinePositionUpdateListener = MediaItemPositionListener(attachment, trackView)
                result = trackView
                timelineEditorView.postInvalidateOnAnimation()
            }
        }

        // Recorded as an addition, so undo removes the item and redo adds it back.
        if (push) {
            undoRedoManager.addEvent(TimelineEditEvent(attachment, false))
        }
        return result
    }

    fun createTrackView(track: TimelineMediaItem, style: TimelineMediaItemUiProperties): TimelineMediaItemView {
        // Item views always use the default track height, whatever the track they go into.
        val childView = TimelineMediaItemView(self, TimelineMediaItemView.TimelineParams(track.timelinePositionMs, self.resources.getDimension(R.dimen.editor_timeline_track_default_height).toInt()), track)
        // Item views allow drag and trim gestures, while createTimelineTrack turns these off for
        // the track views that hold them.
        childView.isTransformationActionsEnabled = true
        childView.renderer = DefaultTimelineMediaItemRenderer(childView, style)
        return childView
    }

    override fun getOverlayContainerBounds(includeMargins: Boolean): Rect {
        // With margins this returns the editor view's full bounds; without them, the bounds of the
        // area the overlays are placed in.
        if (includeMargins) {
            return overlayEditorView.getViewBounds()
        }
        return overlayEditorView.overlayParentBounds
    }

    override fun getCurrentOverlayScaleFactor(): Float = overlayEditorView.getOverlayScaleFactor()

    // Total duration, or 1 while there is no player so fractions stay defined
    fun getPlayerPosition(): Long {
        // Falling back to 1 keeps every position divided by it free of division by zero before the
        // player exists.
        return player?.getTimelineDurationMs() ?: 1L
    }

    // Copies the video trim into timeRange and updates the empty audio track hint
    fun refreshAudioHint() {
        // Only the first video item is read; further video items do not change timeRange.
        val firstClip = timeline.videoTrack.mediaItems.getOrNull(0)
        val trim = (firstClip?.mediaClip as? VideoMediaClip)?.positionDataMs
        if (trim != null) {
            timeRange.set(trim)
        } else {
            timeRange.reset()
        }

        val track = audioTrack
        if (track != null) {
            val size = timeline.audioTrack.mediaItems.size
            // The cast relies on the renderer set on the audio track in setupPlayerAndTimeline.
            val drawer = track.renderer as DefaultTimelineMediaItemRenderer
            // The label reads from the model, so it is shown exactly while the audio track holds
            // no items.
            if (size > 0) {
                drawer.properties.label = null
            } else {
                drawer.properties.label = self.getString(R.string.qz_no_audio_track_message)
            }
            track.invalidate()
        }
    }

    override fun onOverlayToolSelected(content: Overlay) {
        // Playback is paused first so that the playhead used for the insert range does not move.
        pausePlayer()
        val player = player
        // Before the player exists, the overlay is placed at 0 to insertDurationMs.
        val range = if (player != null) computeInsertRange(player, insertDurationMs) else TimeFrame(0L, insertDurationMs)
        // push true, so the new overlay can be undone.
        addTrack(TimelineMediaItem(OverlayMediaClip(content), range), true)
    }

    override fun onTextOverlayLabelChanged(widget: OverlayWidget) {
        // Only widgets linked to an item view with the default renderer get their label updated.
        val item = widget.tag as? TimelineMediaItemView ?: return
        val content = widget.overlay
        if (content is TextOverlay) {
            val drawer = item.renderer
            if (drawer is DefaultTimelineMediaItemRenderer) {
                drawer.properties.label = content.text
                item.invalidate()
            }
        }
    }

    override fun deleteOverlayWidget(textOverlayWidget: TextOverlayWidget) {
        // The widget's timeline item is used to find and remove its view, with an undo entry.
        removeItem(textOverlayWidget.timelineMediaItem, true)
    }

    override fun onNavigatedBackToMainToolbar() {
        // Going back to the main toolbar also drops every overlay and timeline selection.
        clearOverlaySelection()
    }

    /**
     * Shows the recording panel. A recording starts at the playhead, plays the video muted along
     * with it, stops at the end of the video at the latest, and is added to the audio track.
     */
    override fun onAudioRecordToolSelected() {
        // Playback is paused and any item selection cleared before the panel opens.
        pausePlayer()
        hideItemToolbar()
        // The helper is created once, and the same listeners are reused for every later recording.
        val recordHelper = audioRecordLayoutHelper ?: AudioRecordLayoutHelper(
            this,
            findViewById(R.id.audio_record_layout),
            lifecycle,
            object : AudioRecordLayoutHelper.Helper {
                override val audioPermissionRequester = PermissionHandler(this@VideoEditorActivity, AudioPermissionRequest())

                // Time left from the playhead to the end of the video; 0 starts no recording.
                override val audioRecordingDuration: Long
                    get() {
                        val p = player ?: return 0L
                        // With the video ending at 10000 and the playhead at 7500 this gives 2500;
                        // a playhead past the end gives 0.
                        return maxOf(0L, p.getMediaEndTimelinePositionMs() - p.getTimelinePositionMs())
                    }
            },
            object : AudioRecordLayoutHelper.Listener {
                override fun onAudioRecordStarted(outputFile: String?) {
                    val p = player ?: return
                    audioRecordStartMs = p.getTimelinePositionMs()
                    wasMutedBeforeRecording = p.isMuted()
                    // The video plays muted from the recording start, so the recording follows it
                    // in time; the earlier mute state is saved above and restored later.
                    p.setVolumeMuted(true)
                    p.setPlayWhenReady(true)
                }

                override fun onAudioRecordFinished(outputFile: String?) {
                    pausePlayer()
                    // Restores the mute state from before the recording, not simply unmuted.
                    player?.setVolumeMuted(wasMutedBeforeRecording)
                }

                override fun onAudioRecordSuccess(outputFile: String?) {
                    // A missing path, or a file whose duration cannot be read, adds no clip.
                    val file = outputFile ?: return
                    val duration = readDurationMs(file)
                    if (duration <= 0L) return
                    // The clip uses the whole file and starts at the recording start. A 4500 ms
                    // recording started at 3000 covers 3000 to 7500.
                    val item = TimelineMediaItem(
                        AudioMediaClip(file, AudioType.RECORDED_AUDIO, TrimmableTimeFrame(0L, duration, duration)),
                        TimeFrame(audioRecordStartMs, audioRecordStartMs + duration)
                    )
                    // Added like any other audio item: it is put in the model, a view is made, the
                    // player reloads, and an undo entry is recorded.
                    addTrack(item, true)
                }

                override fun onDismiss() {
                    player?.setVolumeMuted(wasMutedBeforeRecording)
                }
            }
        ).also { audioRecordLayoutHelper = it }
        // Each call shows the panel and passes it the back dispatcher.
        recordHelper.show(onBackPressedDispatcher)
    }

    // Length of a recorded file, or 0 when it cannot be read
    fun readDurationMs(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            // Both a failed setDataSource and missing or non-numeric metadata give 0, and the
            // finally block releases the retriever on every path.
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
    }

    // Cutting selects the video on the timeline, which shows its trim handles.
    override fun onVideoCutToolSelected() {
        pausePlayer()
        // Without a video item nothing is selected.
        val videoItem = timeline.videoTrack.mediaItems.getOrNull(0) ?: return
        for (track in timelineEditorView.tracks) {
            // Tracks that do not contain the video item's view are skipped; the first match is
            // selected and the loop ends.
            val itemView = track.findMediaItemView(videoItem) ?: continue
            timelineEditorView.selectItem(itemView, false)
            showItemToolbar(itemView)
            return
        }
    }

    /**
     * Turns a timeline fraction from scrolling into a throttled player seek.
     */
    fun seekToFraction(fraction: Float) {
        val player = player ?: return
        if (isSeekBlocked) return

        // Scrolling while playing stops playback before the seek.
        if (player.isPlaying()) {
            pausePlayer()
        }

        // A fraction of 0.5 over a total of 8000 ms seeks to 4000. The seek is throttled rather
        // than performed for every scroll step.
        val seekPosition = (player.getTimelineDurationMs() * fraction).toLong()
        // seekPosition is computed now and captured by the posted block, so a delayed run seeks to
        // this scroll's position.
        seekThrottler.post { player.seekToTimelinePosition(seekPosition, true) }
    }

    /**
     * skipStart and skipEnd are the media position and media duration, currentPosition and
     * duration are the timeline position and the total timeline duration. The frame listener
     * passes isExactMatch false, so the timeline follows the player only while it is playing.
     */
    fun updateTimeDisplay(skipStart: Long, skipEnd: Long, currentPosition: Long, duration: Long, isExactMatch: Boolean) {
        if (isExactMatch || player?.isPlaying() == true) {
            timelineEditorView.scrollToFraction((currentPosition.toFloat() / duration))
        }

        val formattedDuration = Util.getStringForTime(formatBuilder, formatter, duration)
        totalTimeTextView.text = " / $formattedDuration"

        currentTimeTextView.text = Util.getStringForTime(formatBuilder, formatter, currentPosition)
        // Seek-to-start is disabled within edgeOffsetPx of the media start, for example at 5 ms.
        // Seek-to-end is disabled in the last 50 ms, for example at 9960 of 10000.
        seekStartButton.isEnabled = skipStart > edgeOffsetPx
        seekEndButton.isEnabled = skipStart < skipEnd - 50L

        // Overlay visibility follows every frame-time update, whether or not the player is
        // playing.
        updateOverlayVisibility(currentPosition)
    }

    // Hides overlays whose clip range does not contain the given time
    fun updateOverlayVisibility(timeMs: Long) {
        // Compares the time against each item view's own range, the one that drags update, not the
        // model.
        var hasChanges = false
        for (widget in overlayEditorView.overlayWidgets) {
            (widget.tag as? TimelineMediaItemView)?.let { item ->
                val trackBounds = item.params.timelinePosition
                // Both clip edges count as visible, and the view is redrawn only when some flag
                // changes.
                val hidden = timeMs !in trackBounds.startTime..trackBounds.endTime
                if (hidden != widget.isHidden) {
                    hasChanges = true
                    widget.isHidden = hidden
                }
            }
        }

        if (hasChanges) {
            overlayEditorView.invalidate()
        }
    }

    /**
     * View.tooltipText needs API 26, so older devices get only the icon change.
     */
    fun updatePlayPauseIcon(player: QuartzMediaPlayer) {
        if (player.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.qz_pause)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                playPauseButton.tooltipText = getString(R.string.qz_label_pause)
            }
        } else {
            playPauseButton.setImageResource(R.drawable.qz_play_arrow)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                playPauseButton.tooltipText = getString(R.string.qz_label_play)
            }
        }
    }

    fun updateVolumeIcon(muted: Boolean) {
        if (muted) {
            volumeControlButton.setImageResource(R.drawable.qz_sound_off)
            // TooltipCompat works on every API level, unlike the play button's tooltip.
            TooltipCompat.setTooltipText(volumeControlButton, getString(R.string.qz_label_volume_off))
            return
        }
        volumeControlButton.setImageResource(R.drawable.qz_sound_on)
        TooltipCompat.setTooltipText(volumeControlButton, getString(R.string.qz_label_volume_on))
    }

    // Seeks just inside the dragged edge of a clip while it is trimmed or moved
    fun handleTimelineAction(action: TransformationData, start: Long, end: Long, autoScrollTimeline: Boolean) {
        // seekTime is used only to decide whether to seek; the seek itself goes through the
        // fraction. Left-edge trims and moves target start+edgeOffsetPx, right-edge trims target
        // end−edgeOffsetPx, and other edges seek nothing. Dragging a right edge to 6000 on a 12000
        // ms timeline seeks to about 5990, a fraction of about 0.499.
        var seekTime: Long? = null
        var autoScrollFraction = 0f
        when (action) {
            is RectBoundScaleTransformationData -> {
                seekTime = when (action.horizontalEdge) {
                    HorizontalEdge.LEFT -> {
                        val time = start + edgeOffsetPx
                        autoScrollFraction = time.toFloat() / getPlayerPosition()
                        time
                    }
                    HorizontalEdge.RIGHT -> {
                        val time = end - edgeOffsetPx
                        autoScrollFraction = time.toFloat() / getPlayerPosition()
                        time
                    }
                    else -> null
                }
            }
            is TranslationTransformationData -> {
                val time = start + edgeOffsetPx
                autoScrollFraction = time.toFloat() / getPlayerPosition()
                seekTime = time
            }
            else -> {}
        }
        if (seekTime != null) {
            // seekToFraction turns the fraction back into milliseconds, so float rounding can move
            // the seek by a few milliseconds.
            seekToFraction(autoScrollFraction)
            if (autoScrollTimeline) {
                // Both callers pass false, so the 800 smooth scroll is taken only when another
                // caller asks for it.
                timelineEditorView.smoothScrollTo(autoScrollFraction, 800, false)
            }
            return
        }

        // When nothing is sought, overlay visibility is refreshed at the current playhead, because
        // the dragged item's range may now include or exclude it.
        val player = player
        if (player != null) {
            updateOverlayVisibility(player.getTimelinePositionMs())
        }
    }

    fun createTimelineTrack(bounds: TimeFrame, height: Int, topMargin: Int, bottomMargin: Int): TimelineTrackView {
        val trackLayout = TimelineMediaItemView.TimelineParams(bounds, height)
        // The margins are set on the params before the view is built from them.
        val marginParams = trackLayout.margin
        marginParams.top = topMargin
        marginParams.bottom = bottomMargin

        return TimelineTrackView(self, trackLayout).also { item ->
            item.isTransformationActionsEnabled = false
            // The track view's renderer draws the track background in the track style.
            item.renderer = DefaultTimelineTrackItemRenderer(item, TimelineTrackUiProperties(self))
        }
    }

    /**
     * Deselects every overlay widget and the timeline item, then shows the player controls again.
     * It is safe to call when nothing is selected.
     */
    fun clearOverlaySelection() {

        var hasChanges = false
        for (item in overlayEditorView.overlayWidgets) {
            if (item.isSelected) {
                hasChanges = true
                item.isSelected = false
            }
        }

        if (hasChanges) {
            // The overlay view's selected widget is cleared and redrawn only when some widget was
            // actually selected.
            overlayEditorView.updateSelectedWidget(null)
            overlayEditorView.invalidate()
        }
        timelineEditorView.clearSelection(true)
        timelineItemActionsContainer.visibility = View.GONE
        playerSecondaryActionsContainer.visibility = View.VISIBLE
    }

    /**
     * The main toolbar is restored before the selection is cleared.
     */
    fun hideItemToolbar() {
        toolbarManager.navigateToMainToolbar(false)
        clearOverlaySelection()
    }

    fun updateUndoRedoState() {
        // Done and the back confirmation follow undo availability, so undoing every edit disables
        // Done and lets back close without asking.
        undoButton.isEnabled = undoRedoManager.isEventsAvailableToUndo()
        redoButton.isEnabled = undoRedoManager.isEventsAvailableToRedo()
        saveButton.isEnabled = undoButton.isEnabled
        onBackPressedCallback.isEnabled = undoButton.isEnabled
    }

    override fun onDestroy() {
        super.onDestroy()

        // The frame retriever exists only if setup opened the video.
        metadataHolder?.let { holder ->
            // Closes the MediaMetadataRetriever (release before API 29) and stops the decoding.
            holder.release()
        }

        player = null
    }

    /**
     * Follows the trim or drag of one timeline item: the model position follows the item while
     * it moves, the player previews the dragged edge, and the finished change is recorded for
     * undo.
     */
    inner class MediaItemPositionListener(
        private val item: TimelineMediaItem,
        private val itemView: TimelineMediaItemView
    ) : TimelinePositionUpdateListener {
        /**
         * These are snapshots taken when a gesture starts; onTimelinePositionChangeFinished
         * compares against them. For items that cannot be trimmed, startTrim stays 0, 0, 0.
         */
        private val startPosition = TimeFrame(0L, 0L)
        private val startTrim = TrimmableTimeFrame(0L, 0L, 0L)

        override fun onTimelinePositionChangeStarted() {
            pausePlayer()
            // set copies the values, so later drag updates to the item do not change the snapshot.
            startPosition.set(item.timelinePositionMs)
            (item.mediaClip as? Trimmable)?.positionDataMs?.copyTo(startTrim)
        }

        override fun onTimelinePositionUpdated(timelinePosition: TimeFrame, transformationData: TransformationData) {
            // The model follows the drag live, so overlay visibility and later reads see the
            // moving range.
            item.timelinePositionMs.set(timelinePosition)
            handleTimelineAction(transformationData, timelinePosition.startTime, timelinePosition.endTime, false)
        }

        override fun onMediaItemPositionUpdated(timelinePosition: TimeFrame, transformationData: TransformationData) {
            // Items that cannot be trimmed ignore trim updates.
            val trim = (item.mediaClip as? Trimmable)?.positionDataMs ?: return
            trim.startTime = timelinePosition.startTime
            trim.endTime = timelinePosition.endTime
            handleTimelineAction(transformationData, trim.startTime, trim.endTime, false)
        }

        override fun onTimelinePositionChangeFinished(transformationData: TransformationData) {
            val trim = (item.mediaClip as? Trimmable)?.positionDataMs
            // A gesture that ends where it began adds no undo entry. For example, a clip moved
            // from 2000–5000 to 3000–6000 records one entry holding both ranges.
            val moved = startPosition != item.timelinePositionMs
            val trimmed = trim != null && trim != startTrim
            if (moved || trimmed) {
                // Copies are stored so that later gestures on the same item do not change this
                // entry.
                undoRedoManager.addEvent(PositionChangeEvent(item, itemView, startPosition.copy(), item.timelinePositionMs.copy(), startTrim.copy(), trim?.copy()))
            }
            afterPositionChange(item, itemView)
        }
    }

    // The player and the audio hint follow a changed item position
    fun afterPositionChange(item: TimelineMediaItem, itemView: TimelineMediaItemView) {
        // Overlay moves only redraw the item, while audio and video changes also reload the player
        // and refresh timeRange and the audio hint.
        timelineEditorView.updateItem(itemView)
        if (item.mediaClip.type != MediaType.OVERLAY) {
            player?.notifyTimelineMediaChanged()
            refreshAudioHint()
        }
        player?.let { updateOverlayVisibility(it.getTimelinePositionMs()) }
    }

    /** Undo entry for a moved or trimmed item. */
    inner class PositionChangeEvent(
        private val item: TimelineMediaItem,
        private val itemView: TimelineMediaItemView,
        private val oldPosition: TimeFrame,
        private val newPosition: TimeFrame,
        private val oldTrim: TrimmableTimeFrame,
        private val newTrim: TrimmableTimeFrame?
    ) : EditEvent {
        override fun undo() {
            // set writes into the item's own range object, so item views and listeners that hold
            // it see the change.
            item.timelinePositionMs.set(oldPosition)
            // A null newTrim means the item was not trimmable when recorded, so only the position
            // is restored.
            if (newTrim != null) (item.mediaClip as? Trimmable)?.positionDataMs?.set(oldTrim)
            afterPositionChange(item, itemView)
        }

        override fun redo() {
            item.timelinePositionMs.set(newPosition)
            if (newTrim != null) (item.mediaClip as? Trimmable)?.positionDataMs?.set(newTrim)
            afterPositionChange(item, itemView)
        }
    }

    /** Undo entry for an item added to (removed false) or removed from (removed true) the timeline. */
    inner class TimelineEditEvent(private val item: TimelineMediaItem, private val removed: Boolean) : EditEvent {
        override fun undo() {
            // addTrack and removeItem are called with push false, so undo and redo do not add more
            // entries to the history.
            if (removed) addTrack(item, false) else removeItem(item, false)
        }

        override fun redo() {
            if (removed) removeItem(item, false) else addTrack(item, false)
        }
    }

}
