/*
 * Edit of one timeline clip. apply writes a new range, and a trim frame when one is present, into
 * both the source item and the dragged item's track state; revert writes back the previous values
 * held by the invoker. Afterwards, both methods dismiss the player, reset the timeline's UI
 * controller and refresh the editor when releasePlayer is set. Then they resize and redraw the
 * timeline view and update the time or overlay display from the player.
 */
package unnamed;

import com.zoho.quartz.editor.ui.VideoEditorActivity;
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView;

public final class TimelineClipAction implements TimelineAction {
    public final ActionInvoker3 invoker;
    public final SourceItem2 source;
    public final VideoEditorActivity activity;
    public final DraggableTimelineItem item;
    public final RangeSpan2 range;
    public final TrimmableTimeFrame frame;
    public final boolean releasePlayer;

    public TimelineClipAction(BooleanRef booleanRef, ActionInvoker3 actionInvoker3, SourceItem2 sourceItem2, VideoEditorActivity videoEditorActivity, DraggableTimelineItem draggableTimelineItem, RangeSpan2 rangeSpan2, TrimmableTimeFrame trimmableTimeFrame) {
        this.invoker = actionInvoker3;
        this.source = sourceItem2;
        this.activity = videoEditorActivity;
        this.item = draggableTimelineItem;
        this.range = rangeSpan2;
        this.frame = trimmableTimeFrame;
        // releasePlayer is a snapshot of the BooleanRef at construction, so later changes to the
        // ref have no effect here.
        this.releasePlayer = booleanRef.element;
    }

    @Override
    public final void apply() {
        SourceItem2 sourceItem0 = this.source;
        RangeSpan2 rangeSpan2 = sourceItem0.range;
        RangeSpan2 rangeSpan22 = this.range;
        // The same new range goes to the source item and to the track state, which keeps the two
        // in step.
        rangeSpan2.setFrom(rangeSpan22);
        DraggableTimelineItem draggableTimelineItem = this.item;
        TrackState trackState = draggableTimelineItem.trackState;
        ((RangeSpan2) trackState.rangeSpan).setFrom(rangeSpan22);
        ParcelableWrapper2 parcelableWrapper2 = sourceItem0.wrapper;
        boolean z = parcelableWrapper2 instanceof ValueProvider;
        // Trim data is applied only for wrappers that are ValueProvider and only when a frame was
        // given; otherwise only the range changes.
        if (z) {
            TrimmableTimeFrame trimmableTimeFrame = this.frame;
            if (trimmableTimeFrame != null) {
                ((ValueProvider) parcelableWrapper2).provide().assignFrom(trimmableTimeFrame);
                TrimmableTimeFrame trimmableState = (TrimmableTimeFrame) trackState.trimmable;
                if (trimmableState != null) {
                    trimmableState.assignFrom(trimmableTimeFrame);
                }
            }
        }
        // The player is dismissed and the editor rebuilt only when releasePlayer was set; a plain
        // range edit skips this.
        if (this.releasePlayer) {
            ProgressHandle videoPlayer = this.activity.player;
            if (videoPlayer != null) {
                videoPlayer.dismiss();
            }
            TimelineEditorView timelineEditorView = this.activity.timelineEditorView;
            if (timelineEditorView == null) {
                // Each read of timelineEditorView is guarded the same way before the view is used.
                MediaUtils2.throwUninitializedProperty("timelineEditorView");
            }
            timelineEditorView.getUiController().reset();
            this.activity.refreshEditor();
        }
        TimelineEditorView timelineEditorView2 = this.activity.timelineEditorView;
        if (timelineEditorView2 == null) {
            MediaUtils2.throwUninitializedProperty("timelineEditorView");
        }
        // The width comes from the view's current bounds, truncated to an int.
        timelineEditorView2.setTimelineWidth((int) timelineEditorView2.bounds.width());
        TimelineEditorView timelineEditorView3 = this.activity.timelineEditorView;
        if (timelineEditorView3 == null) {
            MediaUtils2.throwUninitializedProperty("timelineEditorView");
        }
        // Schedules a redraw on the next animation frame so the new range is drawn.
        timelineEditorView3.postInvalidateOnAnimation();
        // The player field is read again after any dismiss above, so the display update runs only
        // if it is still set.
        ProgressHandle videoPlayer2 = this.activity.player;
        if (videoPlayer2 != null) {
            // Video clips update the full time display from the player's position, buffered
            // position and durations; other categories update only the overlay visibility from the
            // buffered position.
            if (parcelableWrapper2.category == Category.VIDEO) {
                this.activity.updateTimeDisplay(videoPlayer2.getCurrentPosition(), videoPlayer2.totalDuration, videoPlayer2.getBufferedPosition(), videoPlayer2.getDuration(), true);
            } else {
                this.activity.updateOverlayVisibility(videoPlayer2.getBufferedPosition());
            }
        }
    }

    /**
     * Undoes apply using the invoker's previousRange and previousFrame rather than this action's
     * own fields; a null previous value leaves the current one in place. The trim is restored to
     * the track state first, then to the provider's value. The remaining steps match apply one for
     * one.
     */
    @Override
    public final void revert() {
        DraggableTimelineItem timelineItem = this.item;
        TrackState trackState = timelineItem.trackState;
        ActionInvoker3 actionInvoker3 = this.invoker;
        Object obj = actionInvoker3.previousRange;
        SourceItem2 sourceItem0 = this.source;
        if (obj != null) {
            ((RangeSpan2) trackState.rangeSpan).setFrom((RangeSpan2) obj);
            sourceItem0.range.setFrom((RangeSpan2) obj);
        }
        ParcelableWrapper2 parcelableWrapper2 = sourceItem0.wrapper;
        boolean z = parcelableWrapper2 instanceof ValueProvider;
        if (z) {
            TrimmableTimeFrame state = (TrimmableTimeFrame) actionInvoker3.previousFrame;
            if (state != null) {
                TrimmableTimeFrame trimmableState = (TrimmableTimeFrame) trackState.trimmable;
                if (trimmableState != null) {
                    trimmableState.assignFrom(state);
                }
                ((ValueProvider) parcelableWrapper2).provide().assignFrom(state);
            }
        }
        if (this.releasePlayer) {
            ProgressHandle videoPlayer = this.activity.player;
            if (videoPlayer != null) {
                videoPlayer.dismiss();
            }
            TimelineEditorView timelineEditorView = this.activity.timelineEditorView;
            if (timelineEditorView == null) {
                MediaUtils2.throwUninitializedProperty("timelineEditorView");
            }
            timelineEditorView.getUiController().reset();
            this.activity.refreshEditor();
        }
        TimelineEditorView timelineEditorView2 = this.activity.timelineEditorView;
        if (timelineEditorView2 == null) {
            MediaUtils2.throwUninitializedProperty("timelineEditorView");
        }
        timelineEditorView2.setTimelineWidth((int) timelineEditorView2.bounds.width());
        TimelineEditorView timelineEditorView3 = this.activity.timelineEditorView;
        if (timelineEditorView3 == null) {
            MediaUtils2.throwUninitializedProperty("timelineEditorView");
        }
        timelineEditorView3.postInvalidateOnAnimation();
        ProgressHandle videoPlayer2 = this.activity.player;
        if (videoPlayer2 != null) {
            if (parcelableWrapper2.category == Category.VIDEO) {
                this.activity.updateTimeDisplay(videoPlayer2.getCurrentPosition(), videoPlayer2.totalDuration, videoPlayer2.getBufferedPosition(), videoPlayer2.getDuration(), true);
            } else {
                this.activity.updateOverlayVisibility(videoPlayer2.getBufferedPosition());
            }
        }
    }
}
