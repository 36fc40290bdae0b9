/*
 * Runs one video-editor toolbar command on a shared EditorToolsController when its view is
 * clicked. The command is fixed by the action code given at construction. Codes 0 and 4 drive the
 * VideoEditorActivity directly: they select the first timeline item or open the audio recording
 * panel. Codes 1 and 2 build option lists for redaction and for shapes. Code 3 opens a text input
 * dialog for a new text overlay. Any other code deactivates the controller. Every branch that
 * reads a lateinit view of the activity throws through KotlinChecks if that view is not yet set.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;

import com.zoho.quartz.R;
import com.zoho.quartz.editor.ui.VideoEditorActivity;
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView;
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView;

import java.util.ArrayList;
import java.util.Iterator;

public final class EditorToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final EditorToolsController controller;

    public EditorToolbarClickListener(EditorToolsController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditorToolsController controller = this.controller;
        switch (this.action) {
            case 0:
                VideoEditorActivity videoEditorActivity = (VideoEditorActivity) controller.activity;
                // Playback is paused first, so the selection is made on a still frame.
                videoEditorActivity.pausePlayer();
                Timeline timeline = videoEditorActivity.timeline;
                if (timeline == null) {
                    KotlinChecks.throwUninitializedProperty("timeline");
                    throw null;
                }
                // getOrNull yields null for an empty timeline, and in that case the click does
                // nothing.
                SourceItem firstItem = (SourceItem) CollectionUtils.getOrNull(0, timeline.getSnapshot().items);
                if (firstItem != null) {
                    TimelineEditorView editorView = videoEditorActivity.timelineEditorView;
                    if (editorView == null) {
                        KotlinChecks.throwUninitializedProperty("timelineEditorView");
                        throw null;
                    }
                    // Walks the timeline's track items and stops at the first whose findTrackFor
                    // returns a match for the first source item; item is null if none matches.
                    Iterator iterator = editorView.trackItems.iterator();
                    DraggableTimelineItem item;
                    do {
                        if (!iterator.hasNext()) {
                            item = null;
                            break;
                        }
                        item = ((DraggableTimelineItem) iterator.next()).findTrackFor(firstItem);
                    } while (item == null);
                    if (item != null) {
                        TimelineEditorView editorView2 = videoEditorActivity.timelineEditorView;
                        if (editorView2 == null) {
                            KotlinChecks.throwUninitializedProperty("timelineEditorView");
                            throw null;
                        }
                        editorView2.selectItem(item, true);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Block is added before blur. The list goes to both showOptions and the callback,
                // so both see the same order.
                ArrayList arrayList = new ArrayList();
                Context context2 = controller.context;
                String string = context2.getString(R.string.qz_label_block);
                Drawable drawable = context2.getDrawable(R.drawable.qz_block_rectangle);
                OptionItem blockItem = new OptionItem(RedactionType.BLOCK);
                blockItem.label = string;
                blockItem.icon = drawable;
                arrayList.add(blockItem);
                String string2 = context2.getString(R.string.qz_label_blur);
                Drawable drawable2 = context2.getDrawable(R.drawable.qz_blur);
                OptionItem blurItem = new OptionItem(RedactionType.BLUR);
                blurItem.label = string2;
                blurItem.icon = drawable2;
                arrayList.add(blurItem);
                EditorToolsController.showOptions(controller, arrayList, new ListActionCallback(19, arrayList, controller));
                return;
            case 2:
                ArrayList arrayList2 = new ArrayList();
                Context context3 = controller.context;
                String string3 = context3.getString(R.string.qz_label_rectangle);
                Drawable drawable3 = context3.getDrawable(R.drawable.qz_rectangle);
                // All three shape options carry a null type and differ only by label, icon and
                // position in the list.
                OptionItem rectangleItem = new OptionItem(null);
                rectangleItem.label = string3;
                rectangleItem.icon = drawable3;
                arrayList2.add(rectangleItem);
                String string4 = context3.getString(R.string.qz_label_oval);
                Drawable drawable4 = context3.getDrawable(R.drawable.qz_circle);
                OptionItem ovalItem = new OptionItem(null);
                ovalItem.label = string4;
                ovalItem.icon = drawable4;
                arrayList2.add(ovalItem);
                String string5 = context3.getString(R.string.qz_label_arrow);
                Drawable drawable5 = context3.getDrawable(R.drawable.qz_shape_arrow);
                OptionItem arrowItem = new OptionItem(null);
                arrowItem.label = string5;
                arrowItem.icon = drawable5;
                arrayList2.add(arrowItem);
                EditorToolsController.showOptions(controller, arrayList2, new ControllerCallback(controller, 21));
                return;
            case 3:
                VideoEditorActivity videoEditorActivity2 = (VideoEditorActivity) controller.activity;
                // The new overlay starts with empty text and an empty RectF for its bounds.
                String text = new String();
                boolean isDarkMode = ThemeUtils.isDarkMode(controller.context);
                // The text color follows the current dark or light theme.
                int textColor = isDarkMode ? EditorColors.darkThemeText : EditorColors.lightThemeText;
                TextFormat format = new TextFormat(textColor, 28, FontStyle.REGULAR, AlignMode.FILL, 255);
                RectF f = new RectF();
                OverlayBounds bounds = new OverlayBounds(f);
                TextOverlayData request = new TextOverlayData(text, format, bounds);
                OverlayEditorView overlayEditorView = videoEditorActivity2.overlayEditorView;
                if (overlayEditorView == null) {
                    KotlinChecks.throwUninitializedProperty("overlayEditorView");
                    throw null;
                }
                // The dialog gets the overlay's current scale factor and the width of the overlay
                // bounds, along with the draft request and a callback tied to the controller.
                float textSizeScale = overlayEditorView.getOverlayScaleFactor();
                TextInputCallback listener = new TextInputCallback(request, controller);
                int editTextWidth = videoEditorActivity2.getOverlayBounds(true).width();
                TextInputDialogFragment textInputDialogFragment = new TextInputDialogFragment();
                textInputDialogFragment.initialData = request;
                textInputDialogFragment.textSizeScale = textSizeScale;
                textInputDialogFragment.listener = listener;
                textInputDialogFragment.editTextWidth = editTextWidth;
                textInputDialogFragment.show(controller.fragmentManager, null);
                return;
            case 4:
                VideoEditorActivity videoEditorActivity3 = (VideoEditorActivity) controller.activity;
                videoEditorActivity3.pausePlayer();
                // The recording controller is built once and cached in savedState. This matters
                // because the ViewStub can inflate only once; after that it is no longer found by
                // its id.
                AudioRecordController audioRecordController = videoEditorActivity3.savedState;
                if (audioRecordController == null) {
                    // The same holder and counter objects go to both RecordingCallback and
                    // EditorHelper, so the two share that state. The sequence holder starts at 1.
                    LongHolder durationHolder = new LongHolder();
                    LongHolder sequenceHolder = new LongHolder();
                    sequenceHolder.value = 1L;
                    Counter firstCounter = new Counter(0);
                    Counter secondCounter = new Counter(0);
                    AudioRecordHost host = new AudioRecordHost(videoEditorActivity3);
                    RecordingCallback recordingCallback = new RecordingCallback(videoEditorActivity3, durationHolder, sequenceHolder, firstCounter, secondCounter, 1);
                    LazyHolder lazyHolder = new LazyHolder(recordingCallback);
                    EditorHelper editorHelper = new EditorHelper(videoEditorActivity3, firstCounter, secondCounter, sequenceHolder, durationHolder, lazyHolder);
                    View containerView = ((ViewStub) videoEditorActivity3.findViewById(R.id.audio_record_container_view_stub)).inflate();
                    ComponentLifecycle lifecycle = videoEditorActivity3.getLifecycle();
                    audioRecordController = videoEditorActivity3.savedState = new AudioRecordController(videoEditorActivity3, containerView, lifecycle, host, editorHelper);
                }
                BackNavigationHandler onBackPressedDispatcher = videoEditorActivity3.getOnBackPressedDispatcher();
                // The panel is reset, placed recordLayoutHeight below its resting spot, made
                // visible and animated up to translation 0.
                audioRecordController.reset();
                View view2 = audioRecordController.containerView;
                view2.setTranslationY(audioRecordController.recordLayoutHeight);
                view2.setVisibility(0);
                view2.animate().translationY(0.0f).setDuration(audioRecordController.animationDuration).start();
                // The back handler is attached without a lifecycle owner; it is bound to the
                // controller's pendingAction.
                onBackPressedDispatcher.attachWithoutLifecycle(audioRecordController.pendingAction);
                TimelineEditorView timelineEditorView = videoEditorActivity3.timelineEditorView;
                if (timelineEditorView == null) {
                    KotlinChecks.throwUninitializedProperty("timelineEditorView");
                    throw null;
                } else if (timelineEditorView.getScrollY() != 0) {
                    TimelineEditorView.animateScrollTo(timelineEditorView, timelineEditorView.getScrollX(), 0, 8);
                }
                TimelineEditorView timelineEditorView2 = videoEditorActivity3.timelineEditorView;
                if (timelineEditorView2 != null) {
                    timelineEditorView2.setVerticalScrollEnabled(false);
                    return;
                } else {
                    KotlinChecks.throwUninitializedProperty("timelineEditorView");
                    throw null;
                }
            default:
                // Any action code other than 0 to 4 just turns the controller off.
                controller.getClass();
                controller.setActive(false);
                return;
        }
    }
}
