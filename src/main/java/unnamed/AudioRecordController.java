/*
 * Drives the audio recording panel of a video editor. It sets up ripple backgrounds on the cancel
 * and retry buttons and switches the record button between a mic state and a stop state.
 * startRecording locks seeking and touch on the timeline and overlay views, inserts a
 * recorded-audio track at the playback position, starts playback, and registers this object with
 * recordingSession. resetToIdle returns the button to the mic state, hideLayout slides the panel
 * away, and onStop ends a running recording. Every method that needs the recorder reaches the same
 * VideoRecorder through getState.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zoho.quartz.R;
import com.zoho.quartz.editor.ui.VideoEditorActivity;
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView;
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView;

/**
 * Controls the audio recording layout of the video editor: the record/stop button, its cancel and
 * retry buttons, and the editor state while a recording is in progress.
 */
public final class AudioRecordController implements AudioRecordHandler, DefaultLifecycleObserver {
    public final Activity activity;
    public final View containerView;
    public final RecordingSession recordingSession;
    public final EditorState stateHolder;
    public final EditorWorkspaceState editorState;
    public final Context context;
    public final ImageView recordButton;
    public final View cancelButton;
    public final View retryButton;
    /**
     * Distance in pixels that hideLayout moves the panel down, read from a dimension resource.
     */
    public final float recordLayoutHeight;
    /**
     * Fixed at 200 ms for the hide animation.
     */
    public final long animationDuration;
    public final RecordActionCallback pendingAction;
    /**
     * Backgrounds swapped onto the record button: the theme primary color for idle, the stop color
     * while recording.
     */
    public final GradientDrawable recordBackground;
    public final GradientDrawable stopBackground;
    public final LazyValue lazyState;

    public AudioRecordController(
            Activity activity,
            View containerView,
            RecordingSession recordingSession,
            EditorState stateHolder,
            EditorWorkspaceState editorState) {
        this.activity = activity;
        this.containerView = containerView;
        this.recordingSession = recordingSession;
        this.stateHolder = stateHolder;
        this.editorState = editorState;
        context = containerView.getContext();

        recordButton = (ImageView) containerView.findViewById(R.id.audio_record_button);
        cancelButton = containerView.findViewById(R.id.cancel_button);
        retryButton = containerView.findViewById(R.id.retry_button);
        recordLayoutHeight = context.getResources().getDimension(R.dimen.editor_audio_record_layout_height);
        animationDuration = 200L;

        pendingAction = new RecordActionCallback(this, 0);

        recordBackground = DrawableFactory.createShape(
                TypefaceProvider.getDefaultFontFamily(context).primaryColor, 1, 0);
        stopBackground = DrawableFactory.createShape(
                context.getColor(R.color.editor_stop_button_color), 1, 0);

        // The recorder is created on first use.
        lazyState = new LazyValue(new LazyInitializer(this, 5));

        // A clickable container consumes touches on the empty parts of the panel, so they do not
        // reach the views beneath it.
        containerView.setClickable(true);

        int accent = context.getColor(R.color.editor_action_ripple_color);

        // Each ripple keeps the button's existing background as its content and uses a white shape
        // as its mask, which limits the accent-colored ripple to that shape.
        cancelButton.setBackground(new RippleDrawable(
                ColorStateList.valueOf(accent),
                cancelButton.getBackground(),
                DrawableFactory.createShape(Color.WHITE, 1, 0)));
        retryButton.setBackground(new RippleDrawable(
                ColorStateList.valueOf(accent),
                retryButton.getBackground(),
                DrawableFactory.createShape(Color.WHITE, 1, 0)));
    }

    /**
     * Casts the lazily held value to VideoRecorder; hideLayout and onStop read the recording
     * status through this accessor.
     */
    public final VideoRecorder getState() {
        return (VideoRecorder) lazyState.getValue();
    }

    /**
     * Discards the output file of a recording still in progress, then moves the panel down by
     * recordLayoutHeight over animationDuration; AnimationEndAction runs once the slide finishes.
     */
    public final void hideLayout() {
        if (getState().isRecording) {
            getState().deleteOutputFile();
        }

        containerView.animate()
                .translationY(recordLayoutHeight)
                .setDuration(animationDuration)
                .withEndAction(new AnimationEndAction(this, 12))
                .start();
    }

    /**
     * Puts the editor into recording mode for a new audio file at path. Input is locked first, the
     * track is inserted next, and playback then starts. Only at the end does the record button
     * become a stop button, with RecordButtonClickListener kind 1.
     */
    public final void startRecording(String path) {
        EditorWorkspaceState editorState = this.editorState;
        VideoEditorActivity video = (VideoEditorActivity) editorState.videoEditorHolder;
        video.isSeekBlocked = true;

        PlaybackController progressHandle = video.playbackController;
        // True only when a playback controller exists and its volume is exactly 0.0; a missing
        // controller gives false.
        editorState.playbackWasPlaying = progressHandle != null && progressHandle.volume == 0.0F;

        video.clearOverlaySelection();
        TimelineEditorView timelineEditorView = video.timelineEditorView;
        // A null view is reported through MediaUtils2.throwUninitializedProperty, and throw null
        // ends the method if that call returns; the later null checks follow the same pattern.
        if (timelineEditorView == null) {
            MediaUtils2.throwUninitializedProperty("timelineEditorView");
            throw null;
        }
        timelineEditorView.setTouchable(false);
        OverlayEditorView overlayEditorView = video.overlayEditorView;
        if (overlayEditorView == null) {
            MediaUtils2.throwUninitializedProperty("overlayEditorView");
            throw null;
        }
        overlayEditorView.setTouchable(false);

        // The clip starts with a zero time frame (0, 0, 0) and is tagged RECORDED_AUDIO.
        AudioAttachment recordingClip =
                new AudioAttachment(path, AudioSource.RECORDED_AUDIO, new TrimmableTimeFrame(0L, 0L, 0L));

        PlaybackController insertController = video.playbackController;
        // With a controller, the insert range comes from computeInsertRange at offset 0; without
        // one, it falls back to the empty range 0 to 0.
        RangeSpan itemRange = insertController != null
                ? VideoEditorActivity.computeInsertRange(insertController, 0L)
                : new RangeSpan(0L, 0L);

        // The item and the id returned by addTrack are kept in editorState's holders, and the
        // audio mix is rebuilt only after the track has been added.
        SourceItem2 recordingItem = new SourceItem2(recordingClip, itemRange);
        ((ObjectHolder) editorState.recordingItem).value = recordingItem;
        ((ObjectHolder) editorState.recordingTrackId).value = video.addTrack(recordingItem, true);
        video.rebuildAudioMixStream();

        PlaybackController progress = video.playbackController;
        if (progress != null) {
            LongHolder resumePosition = (LongHolder) editorState.recordingResumePosition;
            LongHolder originalDuration = (LongHolder) editorState.recordingOriginalDuration;
            LazyValue scroller = (LazyValue) editorState.recordingScroller;
            // Keeps the display position at the moment recording begins and stores the insert
            // range start in recordingOriginalDuration.
            resumePosition.value = video.getDisplayPosition();

            progress.setRecordingMode(true);
            originalDuration.value = itemRange.start;
            TimelineEditorView timeline = video.timelineEditorView;
            if (timeline == null) {
                MediaUtils2.throwUninitializedProperty("timelineEditorView");
                throw null;
            }
            // Installs the scroller held by editorState; postInvalidateOnAnimation then schedules
            // a timeline redraw on the next animation frame.
            timeline.setTimelineScroller((TimelineScroller) scroller.getValue());
            View timelineView = video.timelineEditorView;
            if (timelineView == null) {
                MediaUtils2.throwUninitializedProperty("timelineEditorView");
                throw null;
            }
            timelineView.postInvalidateOnAnimation();

            ExoPlayerImpl player = progress.player;
            if (player == null) {
                MediaUtils2.throwUninitializedProperty("player");
                throw null;
            }
            // verifyApplicationThread checks the calling thread before playback is started with
            // updatePlayWhenReady(1, true).
            player.verifyApplicationThread();
            player.updatePlayWhenReady(1, true);
        }

        // Keeps the screen on while recording; getWindow can return null, and then the flag is
        // skipped.
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Registered here and removed in onStop when a recording is stopped there.
        recordingSession.addObserver(this);

        recordButton.setBackground(stopBackground);
        recordButton.setImageResource(R.drawable.qz_stop);
        ViewLabels.setLabel(recordButton, context.getString(R.string.qz_label_stop_recording));
        recordButton.setOnClickListener(new RecordButtonClickListener(this, 1));
    }

    /**
     * Reset record/stop button to idle state.
     */
    public final void resetToIdle() {
        // Restores the mic icon on the primary background with the onPrimary tint. It clears and
        // hides cancel and retry, and sets RecordButtonClickListener kind 0 in place of the kind 1
        // listener set by startRecording.
        recordButton.setBackground(recordBackground);

        recordButton.setImageTintList(ColorStateList.valueOf(
                TypefaceProvider.getDefaultFontFamily(context).onPrimaryColor));

        recordButton.setImageResource(R.drawable.qz_mic);
        ViewLabels.setLabel(recordButton, context.getString(R.string.qz_label_record_audio));
        cancelButton.setOnClickListener(null);
        retryButton.setOnClickListener(null);
        cancelButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        recordButton.setOnClickListener(new RecordButtonClickListener(this, 0));
    }

    /**
     * When the lifecycle owner stops during a recording, it calls stopRecording(false) and removes
     * the observer that startRecording added; when nothing is recording, nothing changes.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
        if (getState().isRecording) {
            getState().stopRecording(false);
            recordingSession.removeObserver(this);
        }
    }
}
