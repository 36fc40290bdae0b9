/*
 * Runs one deferred action chosen by an integer opcode against the two objects captured at
 * construction. A caller builds an instance with an opcode and two arguments, then posts it to a
 * handler, executor or thread. When it runs, run() casts first and second to the types that branch
 * expects and performs the action. Opcodes 0 to 28 each have their own branch, and any other value
 * takes the default branch. The actions include swapping a video output surface, cleaning up
 * listeners, scopes and tasks, releasing latches and work requests, building the video editor
 * timeline, forwarding player events and stamping view tags. Opcode 25 creates a new instance with
 * opcode 26 and runs it on a fresh thread.
 */
package unnamed;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.PowerManager;
import android.util.Size;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.listreport.BottomSheetLayout;
import com.zoho.creator.ui.report.listreport.SummaryBottomSheetController;
import com.zoho.creator.ui.scanner.ZCBarCodeScannerActivityClassicTheme;
import com.zoho.creator.ui.scanner.ZCBarCodeScannerActivityNewTheme;
import com.zoho.quartz.R;
import com.zoho.quartz.editor.opengl.PlayerSurfaceView;
import com.zoho.quartz.editor.ui.VideoEditorActivity;
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds an opcode and two untyped arguments in final fields, all set once in the constructor; the
 * class keeps no other state.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 28 falls into the default branch, which
     * launches an intent from the new-theme scanner activity.
     */
    public final int opcode;
    /**
     * The runtime type must match what the chosen branch casts it to, otherwise run() throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable2(int i, Object obj, Object obj2) {
        this.opcode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.opcode;
        // Mode value passed to SheetRunnable in the bottom-sheet branch (case 4).
        int sheetMode = 1;
        // Loop counter for clearing tags in case 24; it starts at 0 and is not used by any other
        // branch.
        int index = 0;
        switch (i) {
            case 0:
                // Builds a Surface on the new texture, installs it on the holder and points every
                // registered player at it, and only then releases the previous texture and
                // surface.
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // Keeps the old texture and surface before overwriting them so they can be
                // released below; both are null on the first swap, which the null checks allow
                // for.
                SurfaceTexture surfaceTexture2 = videoSurfaceHolder.surfaceTexture;
                Surface surface = videoSurfaceHolder.surface;
                Surface surface2 = new Surface(surfaceTexture);
                videoSurfaceHolder.surfaceTexture = surfaceTexture;
                videoSurfaceHolder.surface = surface2;
                for (PlayerListenerHolder playerListenerHolder : videoSurfaceHolder.listeners) {
                    playerListenerHolder.player.setVideoSurface(surface2);
                }
                // Releasing happens after the players have been switched, so no player is still
                // using a released surface.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    break;
                }
                break;
            case 1:
                // Turns the layout and its text view back to enabled together.
                LinearLayout linearLayout = (LinearLayout) this.first;
                ZCCustomTextView zCCustomTextView = (ZCCustomTextView) this.second;
                linearLayout.setEnabled(true);
                zCCustomTextView.setEnabled(true);
                break;
            case 2:
                SubformFieldView subformFieldView = (SubformFieldView) this.first;
                View view = (View) this.second;
                FormField formField = subformFieldView.zcField2;
                // getClass() works as a null check here: a null view throws NullPointerException
                // before showTooltip runs.
                view.getClass();
                subformFieldView.showTooltip(view, false, formField.helpText, formField.fieldName);
                break;
            case 3:
                ((ValueConsumer2) ((AtomicReference) this.second).get()).accept(new ResultEvent((ResultSource) this.first));
                break;
            case 4:
                SummaryBottomSheetController summaryBottomSheetController = (SummaryBottomSheetController) this.first;
                Disposable disposable = (Disposable) this.second;
                // Clears the updating flag first, then disposes the pending subscription if there
                // is one, and queues a SheetRunnable with mode 1 on the sheet view.
                summaryBottomSheetController.isUpdating = false;
                BottomSheetLayout bottomSheetLayout = summaryBottomSheetController.bottomSheetLayout;
                if (disposable != null) {
                    disposable.dispose();
                }
                bottomSheetLayout.post(new SheetRunnable(summaryBottomSheetController, sheetMode));
                // post only queues the runnable, so this state is read before it runs. In state 0
                // the sheet is hidden (8 is View.GONE), its translation is reset, and the selected
                // summary record is deselected, refreshed in the adapter and cleared.
                if (bottomSheetLayout.getBottomSheetState() == 0) {
                    bottomSheetLayout.setVisibility(8);
                    bottomSheetLayout.setTranslationX(0.0f);
                    bottomSheetLayout.setTranslationY(0.0f);
                    FieldInfo fieldInfo = summaryBottomSheetController.currentSummaryRecord;
                    if (fieldInfo != null) {
                        fieldInfo.selected = false;
                        summaryBottomSheetController.summaryAdapter.refreshItem(fieldInfo);
                        summaryBottomSheetController.currentSummaryRecord = null;
                    }
                }
                break;
            case 5:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
                RegistryListener registryListener = (RegistryListener) this.second;
                // Unregisters the listener from the registry's collection.
                listenerRegistry.listeners.remove(registryListener);
                break;
            case 6:
                FileSaveCallback fileSaveCallback = (FileSaveCallback) this.first;
                SaveResult saveResult = (SaveResult) this.second;
                ServiceHelper serviceHelper = fileSaveCallback.helper;
                // Fails fast with NullPointerException if the helper or the save result is
                // missing.
                Objects.requireNonNull(serviceHelper);
                Objects.requireNonNull(saveResult);
                // delegateB must hold the saved File and delegateA the controller. The path goes
                // to onFileSaved only if that callback is set, and it is always posted to the UI
                // handler as a DispatchRunnable3 with opcode 28.
                String absolutePath = ((File) serviceHelper.delegateB).getAbsolutePath();
                CameraXController cameraXController = (CameraXController) serviceHelper.delegateA;
                SwitchFunction2 switchFunction2 = cameraXController.onFileSaved;
                if (switchFunction2 != null) {
                    absolutePath.getClass();
                    switchFunction2.invoke(absolutePath);
                }
                cameraXController.uiHandler.post(new DispatchRunnable3(28, cameraXController, absolutePath));
                break;
            case 7:
                TrackSessionManager trackSessionManager = (TrackSessionManager) this.first;
                MediaSessionTrack mediaSessionTrack = (MediaSessionTrack) this.second;
                MediaSessionTrack mediaSessionTrack2 = trackSessionManager.currentTrack;
                // Uses an identity comparison, so the current track and source are cleared only
                // when the finished track is still the current one; a newer track set in the
                // meantime is left alone.
                if (mediaSessionTrack2 != null && mediaSessionTrack2 == mediaSessionTrack) {
                    trackSessionManager.currentTrack = null;
                    trackSessionManager.currentSource = null;
                }
                // Any pending task is cancelled and dropped whether or not the track matched.
                MultiTaskHandler multiTaskHandler = trackSessionManager.pendingTask;
                if (multiTaskHandler != null) {
                    multiTaskHandler.cancel();
                    trackSessionManager.pendingTask = null;
                }
                break;
            case 8:
                ResultHolder2 resultHolder2 = (ResultHolder2) this.first;
                ResultHolder2 resultHolder22 = (ResultHolder2) this.second;
                // Cancels the scopes held by both holders, passing null as the cause.
                CoroutineScopes.cancel((CoroutineScope2) resultHolder2.value, null);
                CoroutineScopes.cancel((CoroutineScope2) resultHolder22.value, null);
                break;
            case 9:
                BlockingTask blockingTask = (BlockingTask) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                // The latch is counted down in finally, so a thread waiting on it is released even
                // if the task throws; the exception still leaves run().
                try {
                    blockingTask.run();
                    break;
                } finally {
                    countDownLatch.countDown();
                }
            case 10:
                FeatureCoordinator featureCoordinator = (FeatureCoordinator) this.first;
                ScopeHolder scopeHolder = (ScopeHolder) this.second;
                ((AppUsersController) featureCoordinator.valueVector).submitDelete(scopeHolder, 3);
                break;
            case 11:
                Runnable runnable = (Runnable) this.first;
                WorkRequestHolder workRequestHolder = (WorkRequestHolder) this.second;
                // The work request is marked complete in finally, whether the runnable returns or
                // throws.
                try {
                    runnable.run();
                    break;
                } finally {
                    workRequestHolder.complete();
                }
            case 12:
                ExportCallback exportCallback = (ExportCallback) this.first;
                ListBuilder listBuilder = (ListBuilder) this.second;
                CrmAccessCallbackWrapper crmAccessCallbackWrapper = exportCallback.callbackWrapper;
                // Adds the built inputs to the session's result builder. Each name is copied only
                // when non-null, so a null name keeps the value already in the builder. The
                // pending error is then cleared.
                ImmutableObjectArrayList builtInputs = listBuilder.build();
                MultiTypeHolder multiTypeHolder = exportCallback.names;
                String primaryName = (String) multiTypeHolder.primaryName;
                String secondaryName = (String) multiTypeHolder.secondaryName;
                ExportSession exportSession = (ExportSession) crmAccessCallbackWrapper.target;
                ExportResultBuilder resultBuilder = exportSession.resultBuilder;
                ((ListBuilder) resultBuilder.inputs).addAll(builtInputs);
                if (primaryName != null) {
                    resultBuilder.primaryName = primaryName;
                }
                if (secondaryName != null) {
                    resultBuilder.secondaryName = secondaryName;
                }
                exportSession.pendingError = null;
                // The next step depends on the session state. State 1 moves to 2 and rebuilds the
                // composition below. States 2, 3 and 5 move to 3, 4 and 6. State 6 sets result
                // status 1 and then finishes. Any other state finishes directly.
                int state = exportSession.state;
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            if (state != 5) {
                                boolean isFinal = state == 6;
                                if (isFinal) {
                                    resultBuilder.status = 1;
                                }
                                if (isFinal) {
                                    ExportSession.finish(exportSession);
                                    break;
                                }
                                ExportSession.finish(exportSession);
                                break;
                            } else {
                                exportSession.state = 6;
                                MediaComposition composition = exportSession.composition;
                                composition.getClass();
                                ((EditedItem) ((MediaSequence) composition.sequences.get(0)).items.get(0)).getClass();
                                throw null;
                            }
                        } else {
                            exportSession.state = 4;
                            throw null;
                        }
                    } else {
                        // Drops the pending job before moving to state 3.
                        exportSession.pendingJob = null;
                        exportSession.state = 3;
                        long unsetTime = ExportJob.UNSET_TIME;
                        throw null;
                    }
                }
                // State 1 path: the session moves to 2, and each sequence of the composition is
                // copied into a new sequence built with the TrackTypeSet created here.
                exportSession.state = 2;
                MediaComposition composition2 = exportSession.composition;
                composition2.getClass();
                Integer num = 2;
                int setFlags = ImmutableSet.FLAGS;
                TrackTypeSet IMAGE = new TrackTypeSet(num);
                MediaComposition compositionBuilder = composition2.buildUpon();
                ImmutableList immutableList = composition2.sequences;
                ArrayList arrayList = new ArrayList();
                for (int sequenceIndex = 0; sequenceIndex < immutableList.size(); sequenceIndex++) {
                    ImmutableObjectArrayList immutableObjectArrayList = ((MediaSequence) immutableList.get(sequenceIndex)).items;
                    ArrayList arrayList2 = new ArrayList();
                    for (int itemIndex = 0; itemIndex < immutableObjectArrayList.length; itemIndex++) {
                        EditedItem editedItem = (EditedItem) immutableObjectArrayList.get(itemIndex);
                        EditedItemBuilder editedItemBuilder = editedItem.buildUpon();
                        MediaItem mediaItem = editedItem.mediaItem;
                        // Only the first item of each sequence gets a new clipping. Its start time
                        // goes through toMicros and toMillis with a zero offset, and checkArgument
                        // throws if the result is negative.
                        if (itemIndex == 0) {
                            ClippingBuilder clippingBuilder = mediaItem.clipping.toBuilder();
                            long startTime = PlatformUtil.toMillis(PlatformUtil.toMicros(mediaItem.clipping.startTime) + 0L);
                            ColorUtils3.checkArgument(startTime >= 0);
                            clippingBuilder.startTime = startTime;
                            TimeBounds timeBounds = new TimeBounds(clippingBuilder);
                            MediaItemBuilder mediaItemBuilder = mediaItem.buildUpon();
                            mediaItemBuilder.clipping = timeBounds.toBuilder();
                            editedItemBuilder.mediaItem = mediaItemBuilder.build();
                        }
                        // Every item, changed or not, is copied into the new sequence in its
                        // original order.
                        arrayList2.add(new EditedItem(editedItemBuilder));
                    }
                    SequenceBuilder sequenceBuilder = new SequenceBuilder(IMAGE);
                    ((ListBuilder) sequenceBuilder.items).addAll(arrayList2);
                    arrayList.add(new MediaSequence(sequenceBuilder));
                }
                compositionBuilder.setSequences(arrayList);
                compositionBuilder.build();
                exportSession.pendingJob.getClass();
                ExportJob exportJob = exportSession.pendingJob;
                // checkState requires the pending job to be in state 1 before it moves to state 2.
                ColorUtils3.checkState(exportJob.state == 1);
                exportJob.state = 2;
                throw null;
            case 13:
                ScopeProvider scopeProvider = (ScopeProvider) this.first;
                Runnable runnable2 = (Runnable) this.second;
                ThreadLocal threadLocal = scopeProvider.currentTask;
                // Flags the current thread through the ThreadLocal while the runnable runs. The
                // entry is removed in finally, so a pooled thread does not carry the flag into its
                // next task.
                threadLocal.set(Boolean.TRUE);
                try {
                    runnable2.run();
                    break;
                } finally {
                    threadLocal.remove();
                }
            case 14:
                ConfigWatcher configWatcher = (ConfigWatcher) this.first;
                // Reloads only if the config captured at posting time is still the current one,
                // compared by identity; if it was replaced in the meantime, nothing happens.
                if (((ConfigBase2) this.second) == configWatcher.currentConfig) {
                    configWatcher.reload();
                    break;
                }
                break;
            case 15:
                VideoCaptureListener videoCaptureListener = (VideoCaptureListener) this.first;
                CaptureInputGroup captureInputGroup = (CaptureInputGroup) this.second;
                ((ArrayList) captureInputGroup.pool.listeners).remove(videoCaptureListener);
                captureInputGroup.inputs.remove(videoCaptureListener);
                break;
            case 16:
                VideoEditorActivity videoEditorActivity = (VideoEditorActivity) this.first;
                ViewState2 viewState2 = (ViewState2) this.second;
                int defaultFlags = VideoEditorActivity.DEFAULT_FLAGS;
                // Builds the editor's player and timeline from the view state: a paused player
                // first, then the main video track, an audio track, the secondary and extra
                // tracks, and finally a layout pass.
                HostActivity hostActivity = videoEditorActivity.self;
                PlayerSurfaceView playerSurfaceView = videoEditorActivity.playerSurfaceView;
                if (playerSurfaceView == null) {
                    // Fails with an uninitialized-property error if the surface view was never
                    // assigned; each later timelineEditorView check works the same way.
                    MediaUtils2.throwUninitializedProperty("playerSurfaceView");
                    throw null;
                }
                LifecycleOwnerRef lifecycle = videoEditorActivity.getLifecycle();
                lifecycle.getClass();
                // The state listener and the editor listener are attached before initialize() so
                // they see its events; the player then exists, and is prepared and left paused.
                ProgressHandle progressHandle = new ProgressHandle(videoEditorActivity, viewState2, playerSurfaceView, lifecycle);
                progressHandle.stateListener = new CustomizationInfo(videoEditorActivity, progressHandle);
                EditorPlayerListener editorPlayerListener = new EditorPlayerListener(videoEditorActivity);
                progressHandle.listeners.add(editorPlayerListener);
                progressHandle.initialize();
                ReportContext reportContext = progressHandle.player;
                if (reportContext == null) {
                    MediaUtils2.throwUninitializedProperty("player");
                    throw null;
                }
                reportContext.prepare();
                reportContext.setFlag(1, false);
                progressHandle.setPlaying(false);
                // The handle is stored on the activity only after it has been prepared.
                videoEditorActivity.player = progressHandle;
                int itemMargin = (int) hostActivity.getResources().getDimension(R.dimen.editor_timeline_media_item_margin);
                // Sums end minus start over every primary-track item; for example, ranges 0–4000
                // and 1000–3000 give 6000. The total sizes the thumbnail strip below.
                long span = 0;
                for (SourceItem2 sourceItem2 : viewState2.getPrimaryTrack().items) {
                    span += sourceItem2.range.end - sourceItem2.range.start;
                }
                // Only the first primary item becomes the draggable video item; get(0) throws if
                // the primary track is empty.
                SourceItem2 sourceItem22 = (SourceItem2) viewState2.getPrimaryTrack().items.get(0);
                Notice notice = (Notice) sourceItem22.media;
                TimelineTrack timelineTrack = videoEditorActivity.createTimelineTrack(sourceItem22.range, (int) hostActivity.getResources().getDimension(R.dimen.editor_timeline_video_track_height), itemMargin, 0);
                DraggableTimelineItem draggableTimelineItem = new DraggableTimelineItem(hostActivity, new TrackItemSpec(sourceItem22.range, (int) hostActivity.getResources().getDimension(R.dimen.editor_timeline_track_default_height), notice.mediaInfo, videoEditorActivity.seekLongStepMs), sourceItem22);
                draggableTimelineItem.dragSession = new ActionInvoker3(videoEditorActivity, sourceItem22, draggableTimelineItem);
                draggableTimelineItem.canDrag = true;
                String str3 = notice.path;
                VideoFrameRetriever existingRetriever = videoEditorActivity.metadataHolder;
                VideoFrameRetriever frameRetriever;
                // The frame retriever is created once and cached in metadataHolder; later runs
                // reuse it and skip this setup.
                if (existingRetriever == null) {
                    LifecycleScope lifecycleScope = DurationFactory.lifecycleScope(videoEditorActivity.getLifecycle());
                    hostActivity.getClass();
                    VideoFrameRetriever newRetriever = new VideoFrameRetriever();
                    newRetriever.scope = lifecycleScope;
                    newRetriever.cache = new LazyValue(SingletonProvider.INSTANCE);
                    newRetriever.requests = new ArrayList();
                    newRetriever.frameSize = new Size(0, 0);
                    // 72 by 72 stays the frame size when the width or height metadata is missing.
                    newRetriever.frameWidth = 72;
                    newRetriever.frameHeight = 72;
                    str3.getClass();
                    newRetriever.retriever = ButtonContent.createRetriever(hostActivity, str3);
                    int thumbnailWidth = (int) hostActivity.getResources().getDimension(R.dimen.editor_timeline_video_thumbnail_width);
                    int trackHeight = (int) hostActivity.getResources().getDimension(R.dimen.editor_timeline_video_track_height);
                    MediaMetadataRetriever mediaMetadataRetriever = (MediaMetadataRetriever) newRetriever.retriever;
                    if (mediaMetadataRetriever != null) {
                        newRetriever.frameSize = new Size(thumbnailWidth, trackHeight);
                        // Keys 18 and 19 are MediaMetadataRetriever's video width and height keys;
                        // either value can be null.
                        String videoWidth = mediaMetadataRetriever.extractMetadata(18);
                        String videoHeight = mediaMetadataRetriever.extractMetadata(19);
                        if (videoWidth != null && videoHeight != null) {
                            float width = Float.parseFloat(videoWidth);
                            float height = Float.parseFloat(videoHeight);
                            float targetHeight = trackHeight;
                            float targetWidth = thumbnailWidth;
                            // Picks the scale that makes the frame cover the thumbnail box: one
                            // side matches the box and the other is at least as large. Example: a
                            // 1920×1080 video in a 60×90 box gives 1920·90 > 1080·60, so scale =
                            // 90/1080 and the frame becomes 160×90.
                            float scale = width * targetHeight > height * targetWidth ? targetHeight / height : targetWidth / width;
                            newRetriever.frameWidth = (int) (width * scale);
                            newRetriever.frameHeight = (int) (scale * height);
                        }
                        videoEditorActivity.metadataHolder = newRetriever;
                        frameRetriever = newRetriever;
                    } else {
                        // Without a data source the retriever is not cached, and this break skips
                        // the rest of setup, so no timeline tracks are added on this run.
                        Logger8.log("Data source not configured in videoFrameRetriever");
                        break;
                    }
                } else {
                    frameRetriever = existingRetriever;
                }
                int handleWidth = (int) hostActivity.getResources().getDimension(R.dimen.editor_timeline_video_drag_handle_width);
                int handleHeight = (int) hostActivity.getResources().getDimension(R.dimen.editor_timeline_drag_handle_height);
                Size size = new Size(handleWidth, handleHeight);
                // The thumbnail strip uses the total primary span and the shared retriever, drawn
                // with a drag handle of the size read just above.
                draggableTimelineItem.parentListener = new ThumbnailStrip(draggableTimelineItem, span, frameRetriever, new DragHandleRenderer(hostActivity, new DragHandleDrawable(hostActivity, size, 494)));
                timelineTrack.addItem(draggableTimelineItem);
                TimelineEditorView timelineEditorView = videoEditorActivity.timelineEditorView;
                if (timelineEditorView == null) {
                    MediaUtils2.throwUninitializedProperty("timelineEditorView");
                    throw null;
                }
                TimelineEditorView.addTrack(timelineEditorView, timelineTrack, false, 2);
                int audioItemMargin = (int) hostActivity.getResources().getDimension(R.dimen.editor_timeline_media_item_margin);
                long playerPosition = videoEditorActivity.getPlayerPosition();
                // The audio track spans 0 to the current player position. Unit 1 in applyDimension
                // is density-independent pixels, so 1 dp is converted to pixels for the current
                // display.
                TimelineTrack timelineTrack2 = videoEditorActivity.createTimelineTrack(new RangeSpan2(0L, playerPosition), (int) hostActivity.getResources().getDimension(R.dimen.editor_timeline_track_default_height), (int) TypedValue.applyDimension(1, 1.0f, hostActivity.getResources().getDisplayMetrics()), audioItemMargin);
                VideoEditorActivity videoEditorActivity2 = videoEditorActivity.self;
                // The track colour is the theme accent colour at 50% alpha.
                int trackColor = ColorUtils3.withAlpha(TypefaceProvider.from(videoEditorActivity).accentColor, 0.5f);
                TrackStyle trackStyle = new TrackStyle(videoEditorActivity2, null, trackColor, null, 0.0f, 131066);
                timelineTrack2.decoration = new TrackDecoration(timelineTrack2, trackStyle);
                // Kept on the activity so later code can reach the audio track.
                videoEditorActivity.audioTrack = timelineTrack2;
                TimelineEditorView timelineEditorView2 = videoEditorActivity.timelineEditorView;
                if (timelineEditorView2 == null) {
                    MediaUtils2.throwUninitializedProperty("timelineEditorView");
                    throw null;
                }
                TimelineEditorView.addTrack(timelineEditorView2, timelineTrack2, true, 2);
                // Secondary items are attached and the timeline refreshed before the extra tracks
                // are attached.
                for (SourceItem2 sourceItem23 : viewState2.getSecondaryTrack().items) {
                    videoEditorActivity.attachTrack(sourceItem23, false, true);
                }
                videoEditorActivity.refreshTimeline();
                Iterator it = viewState2.getExtraTracks().iterator();
                while (it.hasNext()) {
                    for (SourceItem2 sourceItem24 : ((CategoryState) it.next()).items) {
                        videoEditorActivity.attachTrack(sourceItem24, false, true);
                    }
                }
                TimelineEditorView timelineEditorView3 = videoEditorActivity.timelineEditorView;
                if (timelineEditorView3 == null) {
                    MediaUtils2.throwUninitializedProperty("timelineEditorView");
                    throw null;
                }
                PositionTracker2 uiController = timelineEditorView3.getUiController();
                CategoryState primaryTrack = viewState2.getPrimaryTrack();
                uiController.getClass();
                // The controller must have its source set to the primary track before
                // recalculate(), which then runs again through a fresh lookup. The content width
                // is then taken from the computed bounds and the timeline redrawn.
                uiController.source = primaryTrack;
                uiController.recalculate();
                TimelineEditorView timelineEditorView4 = videoEditorActivity.timelineEditorView;
                if (timelineEditorView4 == null) {
                    MediaUtils2.throwUninitializedProperty("timelineEditorView");
                    throw null;
                }
                timelineEditorView4.getUiController().recalculate();
                TimelineEditorView timelineEditorView5 = videoEditorActivity.timelineEditorView;
                if (timelineEditorView5 == null) {
                    MediaUtils2.throwUninitializedProperty("timelineEditorView");
                    throw null;
                }
                timelineEditorView5.setContentWidth((int) timelineEditorView5.contentBounds.width());
                TimelineEditorView timelineEditorView6 = videoEditorActivity.timelineEditorView;
                if (timelineEditorView6 == null) {
                    MediaUtils2.throwUninitializedProperty("timelineEditorView");
                    throw null;
                }
                timelineEditorView6.invalidateTimeline();
                break;
            case 17:
                VideoEditorActivity videoEditorActivity3 = (VideoEditorActivity) this.first;
                DraggableTimelineItem draggableTimelineItem2 = (DraggableTimelineItem) this.second;
                int defaultFlags2 = VideoEditorActivity.DEFAULT_FLAGS;
                TimelineEditorView timelineEditorView7 = videoEditorActivity3.timelineEditorView;
                if (timelineEditorView7 == null) {
                    MediaUtils2.throwUninitializedProperty("timelineEditorView");
                    throw null;
                }
                // Redraws one changed item in the timeline.
                timelineEditorView7.updateItem(draggableTimelineItem2);
                break;
            case 18:
                VideoFieldView videoFieldView = (VideoFieldView) this.first;
                View view2 = (View) this.second;
                // Same tooltip as case 2, but the help text and name come from the video field.
                videoFieldView.showTooltip(view2, false, videoFieldView.getZcField().helpText, videoFieldView.getZcField().fieldName);
                break;
            case 19:
                VideoFieldView videoFieldView2 = (VideoFieldView) this.first;
                Intent intent = (Intent) this.second;
                // Starts the intent from the form's host activity.
                videoFieldView2.formState.activity.startActivity(intent);
                break;
            case 20:
                SafeExecutor safeExecutor = (SafeExecutor) this.first;
                GuardedTask guardedTask = (GuardedTask) this.second;
                safeExecutor.getClass();
                // Any Exception from the task goes to onError instead of leaving run(); Errors and
                // other Throwables still propagate.
                try {
                    guardedTask.run();
                    break;
                } catch (Exception e) {
                    safeExecutor.onError(e);
                    break;
                }
            case 21:
                PlayerEventBridge playerEventBridge = (PlayerEventBridge) this.first;
                PlayerConfig playerConfig = (PlayerConfig) this.second;
                String deviceInfo = PlatformUtil.DEVICE_INFO;
                // Applies the configuration to the player's config target.
                ServiceHelper.applyConfig(playerEventBridge.listenerHolder.player.configTarget, playerConfig);
                break;
            case 22:
                PlayerEventBridge playerEventBridge2 = (PlayerEventBridge) this.first;
                VideoSizeInfo videoSizeInfo = (VideoSizeInfo) this.second;
                String deviceInfo2 = PlatformUtil.DEVICE_INFO;
                ReportContext reportContext2 = playerEventBridge2.listenerHolder.player;
                // Stores the video size on the player before sending event 25 with it to the
                // listeners.
                reportContext2.videoSizeInfo = videoSizeInfo;
                reportContext2.listenerSet.sendEvent(25, new VideoSizeEvent(videoSizeInfo));
                break;
            case 23:
                PlayerEventBridge playerEventBridge3 = (PlayerEventBridge) this.first;
                OffsetValues offsetValues = (OffsetValues) this.second;
                // Entering and leaving the offsets' monitor makes writes made under that lock by
                // other threads visible here before the offsets are dispatched with event 1020.
                synchronized (offsetValues) {
                }
                String deviceInfo3 = PlatformUtil.DEVICE_INFO;
                EventCollector eventCollector = playerEventBridge3.listenerHolder.player.eventCollector;
                EventInfo eventInfo = eventCollector.createEvent((PeriodKey) eventCollector.tracker.current);
                eventCollector.dispatch(eventInfo, 1020, new EventAction(eventInfo, offsetValues, 22));
                break;
            case 24:
                TagStamper tagStamper = (TagStamper) this.first;
                View[] viewArr = (View[]) this.second;
                // -1 marks an unset tag id, so each step runs only when its id is set. Every view
                // gets its own System.nanoTime() value, and the second loop clears the other tag.
                if (tagStamper.timestampTagId != -1) {
                    for (View view3 : viewArr) {
                        view3.setTag(tagStamper.timestampTagId, Long.valueOf(System.nanoTime()));
                    }
                }
                if (tagStamper.clearTagId != -1) {
                    int length = viewArr.length;
                    while (index < length) {
                        viewArr[index].setTag(tagStamper.clearTagId, null);
                        index++;
                    }
                }
                break;
            case 25:
                ChipSelectionManager chipSelectionManager = (ChipSelectionManager) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                CustomizationInfo customizationInfo = (CustomizationInfo) chipSelectionManager.checkableViews;
                customizationInfo.getClass();
                // The release runs on a new named thread only while the flag is set, and the same
                // flag is passed along so the release can still be skipped if the flag is cleared
                // first.
                if (atomicBoolean.get()) {
                    new Thread(new DispatchRunnable2(26, customizationInfo, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                }
                break;
            case 26:
                CustomizationInfo customizationInfo2 = (CustomizationInfo) this.first;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.second;
                // The flag is checked again under the holder's lock, and the wake lock is released
                // only if the flag is still set and a lock exists.
                synchronized (customizationInfo2) {
                    PowerManager.WakeLock wakeLock;
                    if (atomicBoolean2.get() && (wakeLock = (PowerManager.WakeLock) customizationInfo2.payload) != null) {
                        wakeLock.release();
                    }
                }
                break;
            case 27:
                WrappedComposition wrappedComposition = (WrappedComposition) this.first;
                LifecycleOwnerRef lifecycleOwnerRef = (LifecycleOwnerRef) this.second;
                // A composition disposed before this ran is never registered as a lifecycle
                // observer.
                if (!wrappedComposition.disposed) {
                    wrappedComposition.lifecycle = lifecycleOwnerRef;
                    lifecycleOwnerRef.addObserver(wrappedComposition);
                }
                break;
            case 28:
                // Opens the gallery picker in the classic-theme scanner with the given intent.
                ZCBarCodeScannerActivityClassicTheme.startGalleryIntent((ZCBarCodeScannerActivityClassicTheme) this.first, (Intent) this.second);
                break;
            default:
                // Launches the intent for a result in the new-theme scanner.
                ZCBarCodeScannerActivityNewTheme.launchIntentForResult((ZCBarCodeScannerActivityNewTheme) this.first, (Intent) this.second);
                break;
        }
    }
}
