/*
 * Dispatches clicks on the video editor screen to the activity, with action picking the button.
 * The actions are 0 undo, 1 redo, 2 the back dispatcher, 3 preview in VideoPlayerActivity, 4
 * returning the timeline as the result, 5 play or pause, 6 start, 7 end and 8 mute. Action 9 or
 * above hides the item toolbar when something is selected. Undo and redo move EditAction entries
 * between two lazily created EditHistory lists on undoRedoManager: secondary holds undo and extra
 * holds redo. Views read from unset activity fields throw.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zoho.quartz.editor.ui.VideoEditorActivity;
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView;
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView;
import com.zoho.quartz.ui.VideoPlayerActivity;

public final class VideoEditorClickListener implements View.OnClickListener {
    public final int action;

    public final VideoEditorActivity activity;

    public VideoEditorClickListener(VideoEditorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {

        switch (action){
            case 0:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                MultiRoleTask multiRoleTask = activity.undoRedoManager;

                LazyValue undoStack = (LazyValue) multiRoleTask.secondary;
                LazyValue undoStack2 = (LazyValue) multiRoleTask.secondary;

                // The undo list is checked before pausing, so an empty history does nothing, not
                // even the haptic feedback.
                if (((EditHistory) undoStack.getValue()).history.size() > 0){
                    activity.pausePlayer();

                    if (!((EditHistory) undoStack2.getValue()).history.isEmpty()){
                        // takeLastItem supplies the newest action. After undo it is appended to
                        // the redo list, and the primary activity refreshes the undo and redo
                        // button states.
                        EditAction editAction = (EditAction) ToastUtil.takeLastItem(1, ((EditHistory) undoStack2.getValue()).history);
                        editAction.undo();
                        ((EditHistory) ((LazyValue) multiRoleTask.extra).getValue()).history.add(editAction);
                        ((VideoEditorActivity) multiRoleTask.primary).updateUndoRedoState();
                    }
                    View undoButton = activity.undoButton;
                    if (undoButton == null){
                        MediaUtils2.throwUninitializedProperty("undoButton");
                        throw null;
                    }
                    // Haptic feedback plays only after the history was non-empty. A null
                    // undoButton throws here instead.
                    TextViewUtils.performHapticClick(undoButton);
                }
                return;
            }case 1:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                MultiRoleTask multiRoleTask = activity.undoRedoManager;

                LazyValue redoStack = (LazyValue) multiRoleTask.extra;
                LazyValue redoStack2 = (LazyValue) multiRoleTask.extra;

                // Mirrors undo: an empty redo list leaves the editor untouched.
                if (((EditHistory) redoStack.getValue()).history.size() > 0){
                    activity.pausePlayer();

                    if (!((EditHistory) redoStack2.getValue()).history.isEmpty()){
                        EditAction editAction = (EditAction) ToastUtil.takeLastItem(1, ((EditHistory) redoStack2.getValue()).history);
                        editAction.redo();

                        // Unlike undo, the redone action is handed to updateSelection with true
                        // rather than appended to a list here.
                        multiRoleTask.updateSelection(editAction, true);
                    }
                    View redoButton = activity.redoButton;
                    if (redoButton == null){
                        MediaUtils2.throwUninitializedProperty("redoButton");
                        throw null;
                    }
                    // A null redoButton throws instead of giving feedback.
                    TextViewUtils.performHapticClick(redoButton);
                }
                return;
            }case 2:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                activity.getOnBackPressedDispatcher().d();
                return;
            }case 3:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                Intent intent = new Intent(activity.self, VideoPlayerActivity.class);

                TimelineData timelineData = activity.timeline;
                if (timelineData == null){
                    MediaUtils2.throwUninitializedProperty("timeline");
                    throw null;
                }
                // The preview gets the current timeline under "Timeline data", the same key action
                // 4 returns it under.
                intent.putExtra("Timeline data", timelineData);


                ProgressHandle progressHandle = activity.player;

                // Muted is true only when a player exists and its volume is exactly 0.0. With no
                // player, the preview starts unmuted.
                intent.putExtra("Is volume muted", progressHandle != null && progressHandle.volume == 0.0f);

                activity.startActivity(intent);
                return;
            }case 4:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                activity.pausePlayer();

                Intent intent = new Intent();
                TimelineData timelineData = activity.timeline;
                if (timelineData == null){
                    MediaUtils2.throwUninitializedProperty("timeline");
                    throw null;
                }
                intent.putExtra("Timeline data", timelineData);
                // Result code -1 is Activity.RESULT_OK, so the caller receives the edited
                // timeline. The player is paused first and the screen then finishes.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }case 5:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;

                ProgressHandle progressHandle = activity.player;
                if (progressHandle != null){
                    // With no player, the play, seek and mute actions do nothing.
                    progressHandle.togglePlayback();
                    activity.updatePlayPauseIcon(progressHandle);
                }
                return;
            }case 6:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                ProgressHandle progressHandle = activity.player;
                if (progressHandle != null){
                    activity.pausePlayer();
                    // The player is paused, then both it and the timeline view are moved to the
                    // start: time 0 and fraction 0.
                    progressHandle.seekTo(0L, false);

                    TimelineEditorView timelineEditorView = activity.timelineEditorView;
                    if (timelineEditorView == null){
                        MediaUtils2.throwUninitializedProperty("timelineEditorView");
                        throw null;
                    }

                    TimelineEditorView.seekToFraction$default(timelineEditorView, 0.0f, 2);
                }
                return;
            }case 7:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                ProgressHandle progressHandle = activity.player;
                if (progressHandle != null){
                    activity.pausePlayer();

                    // The end counterpart of action 6: it seeks to the player's duration and to
                    // fraction 1.0.
                    progressHandle.seekTo(progressHandle.duration, false);

                    TimelineEditorView timelineEditorView = activity.timelineEditorView;
                    if (timelineEditorView == null){
                        MediaUtils2.throwUninitializedProperty("timelineEditorView");
                        throw null;
                    }

                    TimelineEditorView.seekToFraction$default(timelineEditorView, 1.0f, 2);
                }
                return;
            }case 8:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                ProgressHandle progressHandle = activity.player;
                if (progressHandle != null){
                    // b is true while sound is audible, so setMuted(b) mutes an audible player and
                    // unmutes a silent one. For example, volume 0.0 gives b false and unmutes. The
                    // icon receives the same flag.
                    boolean b = !(progressHandle.volume == 0.0f);
                    progressHandle.setMuted(b);
                    activity.updateVolumeIcon(b);
                }
                return;
            }case 9:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                OverlayEditorView overlayEditorView = activity.overlayEditorView;
                if (overlayEditorView == null){
                    MediaUtils2.throwUninitializedProperty("overlayEditorView");
                    throw null;
                }

                // A selected overlay widget is checked first. The timeline view is read only when
                // no widget is selected, so its unset check applies only then. When neither has a
                // selection, the click does nothing.
                if (overlayEditorView.getSelectedWidget() != null){
                    activity.hideItemToolbar();
                }
                else{
                    TimelineEditorView timelineEditorView = activity.timelineEditorView;
                    if (timelineEditorView == null){
                        MediaUtils2.throwUninitializedProperty("timelineEditorView");
                        throw null;
                    }

                    if (timelineEditorView.getSelectedTimelineMediaItemView() != null){
                        activity.hideItemToolbar();
                    }
                }
                return;
            }default:{
                int i = VideoEditorActivity.DEFAULT_FLAGS;
                OverlayEditorView overlayEditorView = activity.overlayEditorView;
                if (overlayEditorView == null){
                    MediaUtils2.throwUninitializedProperty("overlayEditorView");
                    throw null;
                }

                // Same selection checks as action 9, reached for every action above 9.
                if (overlayEditorView.getSelectedWidget() != null){
                    activity.hideItemToolbar();
                }
                else{
                    TimelineEditorView timelineEditorView = activity.timelineEditorView;
                    if (timelineEditorView == null){
                        MediaUtils2.throwUninitializedProperty("timelineEditorView");
                        throw null;
                    }

                    if (timelineEditorView.getSelectedTimelineMediaItemView() != null){
                        activity.hideItemToolbar();
                    }
                }
                return;
            }
        }
    }
}
