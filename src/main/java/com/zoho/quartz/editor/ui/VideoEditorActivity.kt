package com.zoho.quartz.editor.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.media3.ui.AspectRatioFrameLayout
import com.zoho.quartz.R
import com.zoho.quartz.editor.opengl.PlayerSurfaceView
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView
import java.util.Formatter
import kotlin.math.abs
import unnamed.ArrowShape
import unnamed.AudioMedia
import unnamed.AudioSource
import com.zoho.quartz.ui.QuartzBaseActivity
import unnamed.BlockSettingsListener
import unnamed.CircleShape
import unnamed.ColorToolbarItem
import unnamed.CommandQueue
import unnamed.DebugLog
import com.zoho.quartz.core.model.DeviceType
import com.zoho.quartz.extensions.getDeviceType
import com.zoho.quartz.extensions.getParcelableCompat
import unnamed.DragEdge
import unnamed.EditorBackCallback
import unnamed.EditorClickListener
import unnamed.EditorSettings
import unnamed.EditorToolbarManager
import unnamed.FlagChecker
import unnamed.FrameExtractor
import unnamed.HistoryStack
import unnamed.IconToolbarItem
import unnamed.InsetsHelper
import unnamed.InsetsPaddingListener
import unnamed.ItemLayout
import unnamed.LazyValue
import unnamed.MediaUtils2
import unnamed.MixedStateHolder
import unnamed.MoveDragAction
import unnamed.NavigationConfig
import unnamed.NavigationHandler
import unnamed.OverlayContent
import unnamed.OverlayEditorHost
import unnamed.OverlayMedia
import unnamed.OverlaySelectionCallback
import unnamed.OverlayShapeView
import unnamed.OverlayWidget
import unnamed.OverlayWidgetFactory
import unnamed.PlayerTask
import unnamed.PostedTask
import unnamed.RectangleShape
import unnamed.RedactionContent
import unnamed.RedactionType
import unnamed.SavedState
import unnamed.ShapeContent
import unnamed.ShapeSettingsListener
import unnamed.ShortcutInfo2
import unnamed.SourceItem2
import unnamed.TextContent
import unnamed.TextSettingsListener
import unnamed.ThemeMode
import unnamed.ThemeWrapper
import unnamed.TimeFormatter
import unnamed.TimeRange
import unnamed.Timeline
import unnamed.TimelineDragAction
import unnamed.TimelineEditAction
import unnamed.TimelineItem
import unnamed.TimelineItemStyle
import unnamed.TimelineMedia
import unnamed.TimelineScrollCallback
import unnamed.TimelineSelectionCallback
import unnamed.TimelineTrack
import unnamed.TimelineTrackView
import unnamed.TooltipLogger
import unnamed.TrackItemDecorator
import unnamed.TrackStyle
import unnamed.TrackType
import unnamed.TrimDragAction
import unnamed.UndoRedoManager
import unnamed.VideoMedia
import unnamed.VideoPlayerController
import unnamed.VideoTrim
import unnamed.ViewUtils

class VideoEditorActivity : QuartzBaseActivity(), OverlayEditorHost {
    // ==========================================
    // View References
    // ==========================================
    lateinit var activityContainer: ViewGroup
    lateinit var playPauseButton: ImageView
    lateinit var seekStartButton: View
    lateinit var seekEndButton: View
    lateinit var volumeControlButton: ImageView
    lateinit var overlayContainer: AspectRatioFrameLayout
    internal lateinit var overlayEditorView: OverlayEditorView
    lateinit var timelineEditorView: TimelineEditorView
    lateinit var currentTimeTextView: TextView
    lateinit var totalTimeTextView: TextView
    lateinit var editorToolbarContainer: ViewFlipper
    lateinit var editorActionbarContainer: View
    lateinit var playerSecondaryActionsContainer: View
    lateinit var timelineItemActionsContainer: View
    lateinit var fullScreenButton: View
    lateinit var undoButton: View
    lateinit var redoButton: View
    lateinit var saveButton: View
    lateinit var deleteButton: View
    lateinit var playerSurfaceView: PlayerSurfaceView

    // ==========================================
    // Managers & State
    // ==========================================
    val self: VideoEditorActivity = this
    var player: VideoPlayerController? = null
    val undoRedoManager: UndoRedoManager = UndoRedoManager(this)
    val timeRange: VideoTrim = VideoTrim(0L, 0L, 0L)
    var metadataHolder: FrameExtractor? = null
    val dispatcherLazy = LazyValue(FlagChecker.instance)
    val seekStepMs: Long = 500L
    val seekLongStepMs: Long = 1000L

    // Offset in ms applied when seeking next to a clip's edge
    val edgeOffsetPx: Int = 10

    var isSeekBlocked: Boolean = false
    var isPlayerReady: Boolean = false
    lateinit var timeline: Timeline
    lateinit var toolbarManager: EditorToolbarManager
    val formatBuilder = StringBuilder()
    val formatter = Formatter(formatBuilder)
    var audioTrack: TimelineTrackView? = null
    var savedState: SavedState? = null
    var navigationHandler: NavigationHandler? = null
    val onBackPressedCallback = EditorBackCallback(this)

    // Default length of a newly inserted overlay
    val insertDurationMs: Long = 3000L


    companion object {
        // Range of the given length starting at the playhead, kept inside the trimmed video
        @JvmStatic
        fun computeInsertRange(player: VideoPlayerController, length: Long): TimeRange {
            val start = player.trimRange.start
            // The end of the trimmed region in player time is its start plus the trimmed duration,
            // for example 1000 + 5000 = 6000.
            val end = player.trimmedDuration + start
            val position = player.currentPosition()
            val insertEnd = position + length
            if (insertEnd > end) {
                // When the inserted range would run past the trimmed end, it is shifted back to
                // end at the trimmed end, but never before the trimmed start. With trim start 0,
                // trimmed duration 5000, playhead 4000 and length 3000, the result is 2000..5000.
                // If the video is shorter than the length, the range is start..end and is shorter
                // than requested.
                return TimeRange(maxOf(start, end - length), end)
            }
            // If the range fits, it starts exactly at the playhead.
            return TimeRange(position, insertEnd)
        }
    }

    // ==========================================
    // Lifecycle
    // ==========================================
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme wrapper is applied before super.onCreate so the theme is in place before any
        // view is inflated.
        ThemeWrapper.apply(this)
        super.onCreate(savedInstanceState)
        // Map the theme setting to a night mode value
        delegate.setLocalNightMode(
            when (EditorSettings.current.themeMode) {
                // 1, 2 and -1 are the AppCompat night mode values for "no", "yes" and "follow
                // system".
                ThemeMode.LIGHT -> 1
                ThemeMode.DARK -> 2
                ThemeMode.SYSTEM_DEFAULT -> -1
            }
        )
        setContentView(R.layout.qz_video_editor_layout)

        navigationHandler = NavigationHandler(self, NavigationConfig(), null)

        // Only tablets may rotate; every other device type is locked to portrait.
        if (getDeviceType() != DeviceType.TABLET) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val timelineData = getParcelableCompat(intent, "Timeline data", Timeline::class.java)
        // Without timeline data there is nothing to edit, so the activity closes before any view
        // is looked up. Later code that reads the lateinit timeline is never reached in that case.
        if (timelineData == null) {
            finish()
            return
        }

        timeline = timelineData
        // The back callback is registered only once the timeline is known. Its enabled state
        // follows the undo stack in updateUndoRedoState.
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

        InsetsHelper.setListener(activityContainer, InsetsPaddingListener(false, 2))

        // The frame width is converted to Float before dividing so the aspect ratio is not
        // truncated by integer division; 1080 by 1920 gives 0.5625.
        overlayContainer.setAspectRatio(timeline.frameSize.width.toFloat() / timeline.frameSize.height)
        overlayEditorView.setTargetSize(timeline.frameSize)

        // Views are looked up before this line because the toolbar manager needs
        // editorToolbarContainer.
        toolbarManager = EditorToolbarManager(this, editorToolbarContainer, onBackPressedDispatcher, supportFragmentManager, self, undoRedoManager)

        findViewById<ImageView>(R.id.back_button).apply {
            imageTintList = ColorStateList.valueOf(MediaUtils2.colors(this@VideoEditorActivity).iconColor)
            setOnClickListener(EditorClickListener(this@VideoEditorActivity, 2))
        }

        saveButton = findViewById<ImageView>(R.id.done_button).apply {
            // The save icon is tinted with the normal icon color when enabled and with the
            // disabled color otherwise, so updateUndoRedoState only has to toggle isEnabled.
            imageTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
                intArrayOf(MediaUtils2.colors(this@VideoEditorActivity).iconColor, self.getColor(R.color.editor_action_icon_disabled_color))
            )
            setOnClickListener(EditorClickListener(this@VideoEditorActivity, 4))
        }

        playPauseButton.setOnClickListener(EditorClickListener(this@VideoEditorActivity, 5))
        seekStartButton.setOnClickListener(EditorClickListener(this@VideoEditorActivity, 6))
        seekEndButton.setOnClickListener(EditorClickListener(this@VideoEditorActivity, 7))
        // The volume icon starts in the unmuted state.
        updateVolumeIcon(false)
        volumeControlButton.setOnClickListener(EditorClickListener(this@VideoEditorActivity, 8))
        timelineEditorView.setTimelineScrollListener(TimelineScrollCallback(this@VideoEditorActivity, 23))
        timelineEditorView.setTimelineMediaItemSelectionListener(TimelineSelectionCallback(this@VideoEditorActivity, 23))
        overlayEditorView.setSelectionListener(OverlaySelectionCallback(this@VideoEditorActivity, 21))
        findViewById<View>(R.id.player_container).setOnClickListener(EditorClickListener(this@VideoEditorActivity, 9))
        editorActionbarContainer.setOnClickListener(EditorClickListener(this@VideoEditorActivity, 10))

        // This runs after saveButton is assigned, because updateUndoRedoState writes to it and to
        // the undo and redo buttons.
        updateUndoRedoState()

        undoButton.setOnClickListener(EditorClickListener(this@VideoEditorActivity, 0))
        redoButton.setOnClickListener(EditorClickListener(this@VideoEditorActivity, 1))
        fullScreenButton.setOnClickListener(EditorClickListener(this@VideoEditorActivity, 3))

        // The rest of setup is posted to run after the container has been laid out.
        overlayContainer.post(PostedTask(16, this, timelineData))
    }

    fun showItemToolbar(targetView: TimelineItem) {
        val itemComponent = targetView.clip
        // An item with no clip has nothing to edit, so the selection is cleared instead.
        if (itemComponent == null) {
            hideItemToolbar()
            return
        }

        val mediaComponent = itemComponent.role
        if (mediaComponent is OverlayMedia) {
            // An overlay item without a widget attached stops here, and the delete button and
            // action containers are left as they were.
            val overlayItem = targetView.childView ?: return
            var hasChanges = false
            for (widget in overlayEditorView.overlayWidgets) {
                // Exactly the matching widget becomes active and every other widget is
                // deactivated. The view is redrawn only when some flag actually changed.
                if (widget == overlayItem && !widget.isActive) {
                    hasChanges = true
                    widget.isActive = true
                    overlayEditorView.selectedWidget = widget
                } else if (widget != overlayItem && widget.isActive) {
                    hasChanges = true
                    widget.isActive = false
                }
            }
            if (hasChanges) {
                overlayEditorView.invalidate()
            }

            val context = toolbarManager.context
            val label = overlayItem.content
            if (label is RedactionContent) {
                when (label.type) {
                    RedactionType.BLOCK -> {
                        val color = context.getString(R.string.qz_label_color)
                        val b = label.color
                        val item = ColorToolbarItem(null)
                        item.label = color
                        item.color = b
                        toolbarManager.showSettings(
                            arrayListOf<IconToolbarItem>(item),
                            BlockSettingsListener(toolbarManager, label, item, overlayItem)
                        )
                    }
                    RedactionType.BLUR -> {
                        // Blur redactions have no settings, so the settings area is shown with no
                        // items and no listener.
                        toolbarManager.showSettings(null, null)
                    }
                }
            } else if (label is ShapeContent) {
                val items = ArrayList<IconToolbarItem>()
                val b2 = context.getString(R.string.qz_label_color)
                val c = label.style().color
                val item2 = ColorToolbarItem(2010)
                item2.label = b2
                item2.color = c
                items.add(item2)

                // Arrows have no border style, so that item is added only for the other shapes.
                if (label !is ArrowShape) {
                    val b3 = context.getString(R.string.qz_label_border_style)
                    val icon = context.getDrawable(R.drawable.qz_border_style)
                    val item3 = IconToolbarItem(2011)
                    item3.label = b3
                    item3.icon = icon
                    items.add(item3)
                }

                // For arrows the same width item is labeled as the line width instead of the
                // border width.
                val b4 = if (label is ArrowShape) context.getString(R.string.qz_label_width) else context.getString(R.string.qz_label_border_width)
                val icon2 = context.getDrawable(R.drawable.qz_line_weight)
                val item4 = IconToolbarItem(2012)
                item4.label = b4
                item4.icon = icon2
                items.add(item4)

                val settingsItem = toolbarManager
                val binder = ShapeSettingsListener(label, items, settingsItem, overlayItem)
                settingsItem.showSettings(items, binder)
            } else if (label is TextContent) {
                val items = ArrayList<IconToolbarItem>()
                val b5 = context.getString(R.string.qz_label_color)
                val c2 = label.textStyle.color
                val item5 = ColorToolbarItem(null)
                item5.label = b5
                item5.color = c2
                items.add(item5)

                val b6 = context.getString(R.string.qz_label_text_size)
                val icon3 = context.getDrawable(R.drawable.qz_format_size)
                val item6 = IconToolbarItem(null)
                item6.label = b6
                item6.icon = icon3
                items.add(item6)

                val b7 = context.getString(R.string.qz_label_text_style)
                val icon4 = context.getDrawable(R.drawable.qz_text_format)
                val item7 = IconToolbarItem(null)
                item7.label = b7
                item7.icon = icon4
                items.add(item7)

                val b8 = context.getString(R.string.qz_label_background)
                val icon5 = context.getDrawable(R.drawable.qz_format_ink_highlighter)
                val item8 = IconToolbarItem(null)
                item8.label = b8
                item8.icon = icon5
                items.add(item8)

                val settings = toolbarManager
                val binder2 = TextSettingsListener(label, settings, items, overlayItem)
                settings.showSettings(items, binder2)
            }

            // Move the playhead inside the selected clip when it is outside of it
            val bounds = itemComponent.primary
            val time = player?.currentPosition() ?: 0L
            // A selected overlay can be outside the playhead, so the timeline is scrolled to
            // whichever edge is nearer, moved edgeOffsetPx inside the clip. For a clip 2000..5000
            // and playhead 6000, the end is nearer and the target is 4990.
            if (!bounds.contains(time)) {
                val startDist = abs(bounds.start - time)
                val endDist = abs(bounds.end - time)
                val seekTime = if (startDist < endDist) {
                    bounds.start + edgeOffsetPx.toLong()
                } else {
                    bounds.end - edgeOffsetPx.toLong()
                }
                // getPlayerPosition returns the total duration, or 1 when there is no player, so
                // the division always has a nonzero denominator.
                timelineEditorView.scrollToFraction(seekTime.toFloat() / getPlayerPosition(), 4)
            }

        } else if (mediaComponent is AudioMedia || mediaComponent is VideoMedia) {
            toolbarManager.hide()
        }

        // Only items on the video track cannot be deleted; for those the delete button is hidden,
        // disabled and unbound.
        if (itemComponent.role.trackType != TrackType.VIDEO) {
            deleteButton.isEnabled = true
            deleteButton.visibility = View.VISIBLE
            deleteButton.setOnClickListener {
                // Playback is paused before the clip is removed from the timeline.
                pausePlayer()
                removeItem(targetView.clip, true)
            }
        } else {
            deleteButton.visibility = View.GONE
            deleteButton.isEnabled = false
            deleteButton.setOnClickListener(null)
        }

        playerSecondaryActionsContainer.visibility = View.GONE
        timelineItemActionsContainer.visibility = View.VISIBLE
    }

    fun pausePlayer() {
        player?.let { p ->
            val innerPlayer = p.player
            // verifyApplicationThread is called before changing playWhenReady, so this must run on
            // the player's application thread.
            innerPlayer.verifyApplicationThread()
            innerPlayer.updatePlayWhenReady(1, false)
        }
    }

    fun buildItemStyle(source: TimelineMedia): TimelineItemStyle {
        var strokeColor = MediaUtils2.colors(this).accentColor
        var iconRes: Int? = null
        var label: String? = null
        var strokeWidth = 0f

        when (source) {
            is VideoMedia -> {
                iconRes = R.drawable.qz_video
            }
            is AudioMedia -> {
                iconRes = R.drawable.qz_mic
                if (source.source == AudioSource.RECORDED_AUDIO) {
                    strokeColor = self.getColor(R.color.editor_timeline_media_recorded_audio_color)
                }
                // Only audio items get a stroke width; every other media type keeps 0.
                strokeWidth = self.resources.getDimension(R.dimen.editor_timeline_media_item_stroke_width)
            }
            is OverlayMedia -> {
                when (val content = source.content) {
                    is RedactionContent -> {
                        iconRes = when (content.type) {
                            RedactionType.BLOCK -> R.drawable.qz_block_rectangle
                            RedactionType.BLUR -> R.drawable.qz_blur
                        }
                    }
                    is ShapeContent -> {
                        iconRes = when (content) {
                            is RectangleShape -> R.drawable.qz_rectangle
                            is CircleShape -> R.drawable.qz_circle
                            is ArrowShape -> R.drawable.qz_shape_arrow
                        }
                    }
                    is TextContent -> {
                        // Text items show their text instead of an icon
                        label = content.text
                    }
                    else -> {}
                }
            }
        }

        val context: Context = self
        val icon = iconRes?.let { context.getDrawable(it) }
        // TimelineItemStyle receives both a label and an icon; for text items the icon is null and
        // the label holds the text.
        return TimelineItemStyle(context, label, strokeColor, icon, strokeWidth, 130912)
    }

    fun addTrack(clip: SourceItem2, push: Boolean): TimelineItem? {
        val mediaComponent = clip.role
        when (mediaComponent) {
            is OverlayMedia -> {
                timeline.let { timelineData ->
                    val tracks = TimelineTrack(TrackType.OVERLAY).also { it.add(clip) }
                    val c2 = timelineData.tracks
                    val type = tracks.type
                    // The type checked here is always OVERLAY because the track was created that
                    // way, so this branch does not trigger for overlays.
                    if (type == TrackType.VIDEO || type == TrackType.AUDIO) {
                        DebugLog.error("Timeline should have only one video/tracks")
                        return null
                    }
                    if (!c2.contains(tracks)) {
                        c2.add(tracks)
                    }
                }
            }
            is AudioMedia -> {
                val timelineData = timeline
                // Audio and video clips go into the single existing track of their type instead of
                // a new one.
                timelineData.audioTrack().add(clip)
            }
            is VideoMedia -> {
                val timelineData = timeline
                timelineData.videoTrack().add(clip)
            }
        }

        // This is a single insert, not a batch, so for overlays the new item is selected and its
        // toolbar shown.
        return attachTrack(clip, push = push, batch = false)
    }

    fun removeItem(clip: SourceItem2, push: Boolean) {
        timelineEditorView.let { editorView ->
            var trackView: TimelineItem? = null
            val params = editorView.tracks
            // Only the first track view that contains the clip is removed. If no track contains
            // it, nothing happens, not even an undo entry.
            for (index in 0 until params.size) {
                val element = params[index]
                val track2 = element.findItem(clip)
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

    fun removeTrackView(track: TimelineItem, push: Boolean) {
        val itemComponent = track.clip ?: return
        val mediaComponent = itemComponent.role
        val type = mediaComponent.trackType

        if (type == TrackType.OVERLAY) {
            // An overlay item owns a whole track, so removing it removes the parent track view,
            // the widget and the timeline track.
            val trackController = track.parent as? TimelineTrackView
            val overlayView = track.childView

            if (trackController != null) {
                timelineEditorView.let { editorView ->
                    val linkedList = editorView.tracks
                    // The content width is recalculated only when the track was actually present.
                    if (linkedList.remove(trackController)) {
                        editorView.selectedItem = null
                        editorView.updateContentWidth(editorView.bounds.width().toInt())
                        editorView.invalidate()
                    }
                }
                if (overlayView != null) {
                    overlayEditorView.let { editorView ->
                        val items = editorView.overlayWidgets
                        if (items.remove(overlayView)) {
                            // The widget is detached from its view before onRemoved, and it is
                            // deselected if it was the selected widget.
                            overlayView.overlayView = null
                            overlayView.onRemoved()
                            overlayView.isActive = false
                            if (editorView.selectedWidget == overlayView) {
                                editorView.selectedWidget = null
                            }
                            editorView.invalidate()
                        }
                    }
                }

                val timelineData = timeline
                val trackComponents = timelineData.findTrack(itemComponent)
                if (trackComponents != null) {
                    val trackTimeline = this@VideoEditorActivity.timeline
                    // Video and audio tracks cannot be removed; the method returns early here,
                    // which also skips the undo push below.
                    if (trackComponents.type == TrackType.VIDEO || trackComponents.type == TrackType.AUDIO) {
                        TooltipLogger.log("Video and audio tracks can not be removed from timeline")
                        return
                    }
                    trackTimeline.tracks.remove(trackComponents)
                }
                hideItemToolbar()
            }

        } else if (type == TrackType.AUDIO) {
            val trackController = track.parent as? TimelineTrackView
            if (trackController != null) {
                val editorView = timelineEditorView
                // An audio clip is removed from the shared audio track only. The track itself
                // stays, so the audio is reloaded and the empty-track hint is refreshed.
                editorView.clearSelection(false)
                if (trackController.items.remove(track)) {
                    track.parent = null
                    val timelineData = timeline
                    timelineData.findTrack(itemComponent)?.let { trackComponents ->
                        trackComponents.clips.remove(itemComponent)
                    }
                    timelineEditorView.invalidate()
                    hideItemToolbar()
                    player?.reloadAudio()
                    refreshAudioHint()
                }
            }
        }

        // Passing push = false lets undo and redo replay a removal without recording a new entry.
        if (push) {
            undoRedoManager.push(TimelineEditAction(self, itemComponent, 1), false)
        }
    }

    fun attachTrack(attachment: SourceItem2, push: Boolean, batch: Boolean): TimelineItem? {
        // The overlay track spans from 0 to the total duration returned by getPlayerPosition, so
        // it covers the whole timeline.
        val position = getPlayerPosition()
        val mediaComponent = attachment.role
        val result: TimelineItem

        when (mediaComponent) {
            is OverlayMedia -> {
                val renderer = OverlayWidgetFactory.create(this, mediaComponent)
                if (renderer is OverlayShapeView) {
                    renderer.renderHost = playerSurfaceView.renderer
                }

                val itemStyle = buildItemStyle(mediaComponent)
                val bounds = TimeRange(0L, position)
                val timelineTrack = createTimelineTrack(
                    bounds,
                    self.resources.getDimension(R.dimen.editor_timeline_track_default_height).toInt(),
                    self.resources.getDimension(R.dimen.editor_timeline_media_item_margin).toInt(),
                    self.resources.getDimension(R.dimen.editor_timeline_media_item_margin).toInt()
                )
                result = timelineTrack

                // The state holder links the widget back to this activity.
                renderer.startBoundsHolder = MixedStateHolder().also {
                    it.buffer = renderer
                    it.counter = this
                }

                val trackView = createTrackView(attachment, itemStyle)
                trackView.dragMode = ShortcutInfo2(self, attachment, trackView)
                timelineTrack.addItem(trackView)
                trackView.childView = renderer
                renderer.controller = attachment
                renderer.lazyPresenter = trackView

                timelineEditorView.addTrack(timelineTrack, false)
                overlayEditorView.addWidget(renderer)

                // When many items are attached in a batch, per-item selection and toolbar updates
                // are skipped.
                if (!batch) {
                    timelineEditorView.selectItem(trackView, true)
                    showItemToolbar(trackView)
                    timelineEditorView.post(PostedTask(17, this@VideoEditorActivity, trackView))
                }
            }
            is AudioMedia -> {
                val trackView = createTrackView(attachment, buildItemStyle(mediaComponent))
                // Audio items can be moved but not resized.
                trackView.canResize = false
                trackView.dragMode = ShortcutInfo2(self, attachment, trackView)
                audioTrack?.addItem(trackView)
                audioTrack?.placeItem(trackView)
                result = trackView

                // The audio reload is skipped both when an undo entry is being pushed and when
                // attaching in a batch.
                if (!push && !batch) {
                    timelineEditorView.postInvalidateOnAnimation()
                    player?.reloadAudio()
                    refreshAudioHint()
                }
            }
            is VideoMedia -> {
                val trackView = createTrackView(attachment, buildItemStyle(mediaComponent))
                trackView.dragMode = ShortcutInfo2(self, attachment, trackView)
                result = trackView
                timelineEditorView.postInvalidateOnAnimation()
            }
        }

        if (push) {
            undoRedoManager.push(TimelineEditAction(this, attachment, 0), false)
        }
        return result
    }

    fun createTrackView(track: SourceItem2, style: TimelineItemStyle): TimelineItem {
        val childView = TimelineItem(self, ItemLayout(track.primary, self.resources.getDimension(R.dimen.editor_timeline_track_default_height).toInt()), track)
        childView.canDrag = true
        childView.itemDrawer = TrackItemDecorator(childView, style)
        return childView
    }

    fun getOverlayBounds(viewBounds: Boolean): Rect {
        if (viewBounds) {
            return overlayEditorView.viewBounds
        }
        return overlayEditorView.overlayParentBounds
    }

    // Total duration, or 1 while there is no player so fractions stay defined
    fun getPlayerPosition(): Long {
        return player?.totalDuration() ?: 1L
    }

    // Copies the video trim into timeRange and updates the empty audio track hint
    fun refreshAudioHint() {
        // Only the first video clip's trim is copied. With no video clip, or a clip without a
        // trim, the range is reset to 0..0.
        val firstClip = timeline.videoTrack().clips.getOrNull(0)
        val trim = (firstClip?.role as? VideoMedia)?.trim
        if (trim != null) {
            timeRange.start = trim.start
            timeRange.end = trim.end
            timeRange.length = trim.length
        } else {
            timeRange.start = 0L
            timeRange.end = 0L
            timeRange.length = 0L
        }

        val track = audioTrack
        if (track != null) {
            val size = timeline.audioTrack().clips.size
            // The hint text is shown only while the audio track has no clips.
            val drawer = track.itemDrawer as TrackItemDecorator
            if (size > 0) {
                drawer.labelState.text = null
            } else {
                drawer.labelState.text = self.getString(R.string.qz_no_audio_track_message)
            }
            track.parent?.invalidateChild(track)
        }
    }

    fun addOverlay(content: OverlayContent) {
        // Playback is paused first so the insert range is based on a playhead that is not moving.
        pausePlayer()
        val player = player
        // With no player, the overlay is placed at 0..insertDurationMs.
        val range = if (player != null) computeInsertRange(player, insertDurationMs) else TimeRange(0L, insertDurationMs)
        addTrack(SourceItem2(OverlayMedia(content), range), true)
    }

    fun updateTextLabel(widget: OverlayWidget) {
        val item = widget.lazyPresenter ?: return
        val content = widget.content
        if (content is TextContent) {
            val drawer = item.itemDrawer
            if (drawer is TrackItemDecorator) {
                drawer.labelState.text = content.text
                item.parent?.invalidateChild(item)
            }
        }
    }

    fun seekToFraction(fraction: Float) {
        val player = player ?: return
        // Seeks are ignored while isSeekBlocked is set or before a player exists.
        if (isSeekBlocked) return

        if (player.isPlaying) {
            pausePlayer()
        }

        // A fraction of 0.5 over a total of 8000 ms seeks to 4000. The seek is queued rather than
        // performed immediately.
        val seekPosition = (player.totalDuration() * fraction).toLong()
        (dispatcherLazy.value as CommandQueue).enqueue(PlayerTask(player, seekPosition, 2))
    }

    fun updateTimeDisplay(skipStart: Long, skipEnd: Long, currentPosition: Long, duration: Long, isExactMatch: Boolean) {
        // The timeline follows the playhead only while playing, or when the caller reports an
        // exact match. This keeps it from fighting the user's manual scrolling.
        if (isExactMatch || player?.isPlaying == true) {
            timelineEditorView.scrollToFraction((currentPosition.toFloat() / duration), 2)
        }

        val formattedDuration = TimeFormatter.format(formatBuilder, formatter, duration)
        totalTimeTextView.text = " / $formattedDuration"

        currentTimeTextView.text = TimeFormatter.format(formatBuilder, formatter, currentPosition)
        // Seeking to the start is enabled only when skipStart is more than edgeOffsetPx. Seeking
        // to the end is enabled only when skipStart is at least 50 ms before skipEnd.
        seekStartButton.isEnabled = skipStart > edgeOffsetPx
        seekEndButton.isEnabled = skipStart < skipEnd - 50L

        updateOverlayVisibility(currentPosition)
    }

    // Hides overlays whose clip range does not contain the given time
    fun updateOverlayVisibility(timeMs: Long) {
        var hasChanges = false
        for (widget in overlayEditorView.overlayWidgets) {
            widget.lazyPresenter?.let { item ->
                val trackBounds = item.layout.range as TimeRange
                // Both clip edges count as visible. isPressed stands for "hidden" on overlay
                // widgets here, and the view is redrawn only when some flag changes.
                val hidden = timeMs !in trackBounds.start..trackBounds.end
                if (hidden != widget.isPressed) {
                    hasChanges = true
                    widget.isPressed = hidden
                }
            }
        }

        if (hasChanges) {
            overlayEditorView.invalidate()
        }
    }

    fun updatePlayPauseIcon(player: VideoPlayerController) {
        if (player.isPlaying) {
            playPauseButton.setImageResource(R.drawable.qz_pause)
            // tooltipText exists only from API 26 on, so older devices get the icon change only.
            if (Build.VERSION.SDK_INT >= 26) {
                playPauseButton.tooltipText = getString(R.string.qz_label_pause)
            }
        } else {
            playPauseButton.setImageResource(R.drawable.qz_play_arrow)
            if (Build.VERSION.SDK_INT >= 26) {
                playPauseButton.tooltipText = getString(R.string.qz_label_play)
            }
        }
    }

    fun updateVolumeIcon(muted: Boolean) {
        if (muted) {
            volumeControlButton.setImageResource(R.drawable.qz_sound_off)
            ViewUtils.setTooltip(volumeControlButton, getString(R.string.qz_label_volume_off))
            return
        }
        volumeControlButton.setImageResource(R.drawable.qz_sound_on)
        ViewUtils.setTooltip(volumeControlButton, getString(R.string.qz_label_volume_on))
    }

    // Seeks just inside the dragged edge of a clip while it is trimmed or moved
    fun handleTimelineAction(action: TimelineDragAction, start: Long, end: Long, autoScrollTimeline: Boolean) {
        var seekTime: Long? = null
        var autoScrollFraction = 0f
        when (action) {
            is TrimDragAction -> {
                // Dragging the left edge seeks edgeOffsetPx after the new start; dragging the
                // right edge seeks edgeOffsetPx before the new end. For a trim ending at 4000 over
                // a total of 8000, the target is 3990, or a fraction of 0.49875.
                seekTime = when (action.edge) {
                    DragEdge.LEFT -> {
                        val time = start + edgeOffsetPx
                        autoScrollFraction = time.toFloat() / getPlayerPosition()
                        time
                    }
                    DragEdge.RIGHT -> {
                        val time = end - edgeOffsetPx
                        autoScrollFraction = time.toFloat() / getPlayerPosition()
                        time
                    }
                    else -> null
                }
            }
            is MoveDragAction -> {
                // A moved clip is previewed edgeOffsetPx after its new start.
                val time = start + edgeOffsetPx
                autoScrollFraction = time.toFloat() / getPlayerPosition()
                seekTime = time
            }
            else -> {}
        }
        if (seekTime != null) {
            seekToFraction(autoScrollFraction)
            if (autoScrollTimeline) {
                timelineEditorView.smoothScrollTo(autoScrollFraction, 800, false)
            }
            return
        }

        // When no seek happens, overlay visibility is still refreshed against the current
        // playhead.
        val player = player
        if (player != null) {
            updateOverlayVisibility(player.currentPosition())
        }
    }

    fun createTimelineTrack(bounds: TimeRange, height: Int, topMargin: Int, bottomMargin: Int): TimelineTrackView {
        val trackLayout = ItemLayout(bounds, height)
        val marginParams = trackLayout.margins as Rect
        marginParams.top = topMargin
        marginParams.bottom = bottomMargin

        return TimelineTrackView(self, trackLayout).also { item ->
            item.canDrag = false
            // The track view's drawer is an UndoRedoManager built from the track and its style.
            item.itemDrawer = UndoRedoManager(item, TrackStyle(self))
        }
    }

    fun clearOverlaySelection() {

        var hasChanges = false
        for (item in overlayEditorView.overlayWidgets) {
            if (item.isActive) {
                hasChanges = true
                item.isActive = false
            }
        }

        if (hasChanges) {
            // selectedWidget is cleared only if some widget was active, but the timeline selection
            // is always cleared and the player actions are always shown again.
            overlayEditorView.selectedWidget = null
            overlayEditorView.invalidate()
        }
        timelineEditorView.clearSelection(true)
        timelineItemActionsContainer.visibility = View.GONE
        playerSecondaryActionsContainer.visibility = View.VISIBLE
    }

    fun hideItemToolbar() {
        toolbarManager.hide()
        clearOverlaySelection()
    }

    fun updateUndoRedoState() {
        undoButton.isEnabled = (undoRedoManager.undoStack.value as HistoryStack).entries.size > 0
        redoButton.isEnabled = (undoRedoManager.redoStack.value as HistoryStack).entries.size > 0
        // Saving and intercepting back are both allowed only while there is something to undo.
        saveButton.isEnabled = undoButton.isEnabled
        onBackPressedCallback.isEnabled = undoButton.isEnabled
    }

    override fun onDestroy() {
        super.onDestroy()

        metadataHolder?.let { holder ->
            val retriever = holder.retriever as MediaMetadataRetriever?
            if (Build.VERSION.SDK_INT >= 29) {
                retriever?.close()
            } else {
                retriever?.release()
            }
        }

        player = null
    }

}
