/*
 * Represents one clip on a timeline track as an item that can be touched and dragged. clipBounds
 * holds the clip's full laid-out rect, and updateClipRect derives pendingBounds from it, narrowing
 * left and right to the trimmed part when the track has a time frame, then hands that rect to the
 * lazily built TouchDispatcher. Pointer events go to dragListener. When dragSession is set,
 * onPointerUp commits the edit to the editor activity and its undo manager, and onCancel resets
 * the session from the clip. Drawing and child lookup are delegated to parentListener when one is
 * set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.zoho.quartz.editor.ui.VideoEditorActivity;
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView;

public class DraggableTimelineItem implements TimelineTouchTarget, GestureCallback {
    public final SourceItem2 clip;
    /**
     * Full rect of the clip, changed through setBounds; clipBoundsWrapper wraps this same RectF
     * object, so both always show the same values.
     */
    public final RectF clipBounds;
    public final RectShape3 clipBoundsWrapper;
    public OverlayElement childView;
    /**
     * When false, hitTest returns null and dispatchTouch returns false.
     */
    public boolean canDrag = true;
    public boolean canResize = true;
    public DragListener dragListener;
    public DragMode dragMode;
    /**
     * Set from outside; while it is null, onPointerUp and onCancel return at once.
     */
    public ShortcutInfo2 dragSession;
    /**
     * Built on the first getValue through MatrixProvider, which receives this item; it yields the
     * TouchDispatcher used by updateClipRect and dispatchTouch.
     */
    public final LazyValue matrixLazy;
    /**
     * Trimmed rect rebuilt from clipBounds by updateClipRect; hitTest checks it for DRAG, and
     * pendingBoundsWrapper wraps this same RectF.
     */
    public final RectF pendingBounds;
    public final RectShape3 pendingBoundsWrapper;
    public Renderable parentListener;
    public final TimelineTrack track;

    public DraggableTimelineItem(Context context, TimelineTrack track, SourceItem2 clip) {
        this.track = track;
        this.clip = clip;
        RectF rectF = new RectF();
        this.clipBounds = rectF;
        this.clipBoundsWrapper = new RectShape3(rectF);
        RectF rectF2 = new RectF();
        this.pendingBounds = rectF2;
        this.pendingBoundsWrapper = new RectShape3(rectF2);
        this.matrixLazy = new LazyValue(new MatrixProvider(4, context, this));
    }

    /**
     * The parent renderer draws first, so whatever a subclass paints in onDrawOverlay ends up on
     * top.
     */
    public final void drawContent(Canvas canvas) {
        Renderable renderable = this.parentListener;
        if (renderable != null) {
            renderable.draw(canvas);
        }
        onDrawOverlay(canvas);
    }

    @Override
    public final void onPointerDown(FlagChecker transformer, TouchBounds wrapper, PointF offset) {
        // With a time frame, only the pending rect takes the touched bounds and clipBounds stays
        // put; without one, setBounds moves clipBounds and recomputes the pending rect from it.
        if (this.track.timeFrame != null) {
            this.pendingBoundsWrapper.setRect(wrapper);
        } else {
            setBounds(wrapper.getBounds().left, wrapper.getBounds().top, wrapper.getBounds().right, wrapper.getBounds().bottom);
        }
        // onPressed is reported before onPointerDown, and each call re-reads the field, so a
        // listener cleared inside onPressed gets no onPointerDown.
        DragListener dragListener = this.dragListener;
        if (dragListener != null) {
            dragListener.onPressed(this);
        }
        DragListener dragListener2 = this.dragListener;
        if (dragListener2 != null) {
            dragListener2.onPointerDown(this, transformer, offset.x);
        }
    }

    /**
     * Empty hook for subclasses, called after the parent renderer has drawn.
     */
    public void onDrawOverlay(Canvas canvas) {
    }

    @Override
    public final FlagChecker findChildAt(TouchBounds point, float x, float y, float w) {
        Renderable renderable = this.parentListener;
        // The given w is ignored and the parent is always asked with 1.0; with no parent the
        // result is null.
        if (renderable != null) {
            return renderable.findChildAt(point, x, y, 1.0f);
        }
        return null;
    }

    @Override
    public final void transformPoints(float[] p) {
    }

    /**
     * Maps the trimmed time range onto the clip's width, keeping top and bottom: left = clipLeft +
     * startTime / rawDuration * width, right likewise with endTime. E.g. clip 100..500 (width
     * 400), rawDuration 10000, start 2500, end 7500 gives 200..400. With no time frame the pending
     * rect equals clipBounds.
     */
    public final void updateClipRect() {
        this.pendingBounds.set(this.clipBounds);
        // The cast requires any non-null time frame on the track to be a TrimmableTimeFrame, or a
        // ClassCastException is thrown.
        TrimmableTimeFrame timeFrame = (TrimmableTimeFrame) this.track.timeFrame;
        if (timeFrame != null) {
            RectF rectF = this.pendingBounds;
            float f = this.clipBounds.left;
            float width = this.clipBounds.width();
            TrimmableTimeFrame trimmableTimeFrame = timeFrame;
            rectF.left = (((float) trimmableTimeFrame.startTime) / ((float) trimmableTimeFrame.rawDuration) * width) + f;
            RectF rectF2 = this.pendingBounds;
            float f2 = this.clipBounds.left;
            float width2 = this.clipBounds.width();
            TrimmableTimeFrame trimmableTimeFrame2 = timeFrame;
            rectF2.right = (((float) trimmableTimeFrame2.endTime) / ((float) trimmableTimeFrame2.rawDuration) * width2) + f2;
        }
        // This call may create the dispatcher on first use; it receives the trimmed rect, not the
        // full clip rect.
        TouchDispatcher touchDispatcher = (TouchDispatcher) this.matrixLazy.getValue();
        RectShape3 rectShape3 = this.pendingBoundsWrapper;
        touchDispatcher.boundsSink.setRect(rectShape3);
    }

    @Override
    public final void onCancel() {
        ShortcutInfo2 shortcutInfo2 = this.dragSession;
        if (shortcutInfo2 == null) {
            return;
        }
        ((VideoEditorActivity) shortcutInfo2.editor).isPlayerReady = true;
        SourceItem2 sourceItem2 = (SourceItem2) shortcutInfo2.clip;
        RangeSpan2 rangeSpan2 = sourceItem2.range;
        shortcutInfo2.range = new RangeSpan2(rangeSpan2.startTime, rangeSpan2.endTime);
        ParcelableWrapper2 parcelableWrapper2 = sourceItem2.source;
        if (parcelableWrapper2 instanceof ProvidedValue) {
            shortcutInfo2.frame = TrimmableTimeFrame.copyOf(((ProvidedValue) parcelableWrapper2).provide());
        }
    }

    @Override
    public final void onPointerMove(FlagChecker transformer, TouchBounds wrapper, PointF offset) {
        DragListener dragListener = this.dragListener;
        if (dragListener != null) {
            dragListener.onDragMoved(this, transformer, wrapper.getBounds(), offset);
        }
    }

    @Override
    public final void onPointerUp(FlagChecker transformer) {
        ShortcutInfo2 shortcutInfo2 = this.dragSession;
        if (shortcutInfo2 == null) {
            return;
        }
        VideoEditorActivity videoEditorActivity = (VideoEditorActivity) shortcutInfo2.editor;
        videoEditorActivity.isPlayerReady = false;
        BooleanHolder booleanHolder = new BooleanHolder(0);
        SourceItem2 sourceItem2 = (SourceItem2) shortcutInfo2.clip;
        ParcelableWrapper2 parcelableWrapper2 = sourceItem2.source;
        RangeSpan2 rangeSpan2 = sourceItem2.range;
        if (parcelableWrapper2.data == Category.VIDEO) {
            ProgressHandle progressHandle = videoEditorActivity.player;
            if (progressHandle != null) {
                progressHandle.cancel();
            }
            TimelineEditorView timelineEditorView = videoEditorActivity.timelineEditorView;
            if (timelineEditorView == null) {
                MediaUtils2.throwUninitializedProperty("timelineEditorView");
                throw null;
            }
            timelineEditorView.getUiController().reset();
            TimelineEditorView timelineEditorView2 = videoEditorActivity.timelineEditorView;
            if (timelineEditorView2 == null) {
                MediaUtils2.throwUninitializedProperty("timelineEditorView");
                throw null;
            }
            timelineEditorView2.setTimelineWidth((int) timelineEditorView2.bounds.width());
            View view = videoEditorActivity.timelineEditorView;
            if (view == null) {
                MediaUtils2.throwUninitializedProperty("timelineEditorView");
                throw null;
            }
            view.invalidate();
            videoEditorActivity.refreshEditor();
            booleanHolder.value = true;
        }
        if (transformer != null) {
            if (parcelableWrapper2.data == Category.VIDEO) {
                // The cast assumes that any VIDEO source is a Notice.
                Notice notice = (Notice) parcelableWrapper2;
                videoEditorActivity.handleTimelineAction(transformer, notice.timeFrame.startTime, notice.timeFrame.endTime, true);
            } else {
                videoEditorActivity.handleTimelineAction(transformer, rangeSpan2.startTime, rangeSpan2.endTime, true);
            }
        }
        // New objects are built here, so the recorded action keeps the current start, end and
        // frame even if the clip's own objects are changed later.
        RangeSpan2 rangeCopy = new RangeSpan2(rangeSpan2.startTime, rangeSpan2.endTime);
        ProvidedValue providedValue = parcelableWrapper2 instanceof ProvidedValue ? (ProvidedValue) parcelableWrapper2 : null;
        TimelineClipAction action = new TimelineClipAction(booleanHolder, shortcutInfo2, (SourceItem2) shortcutInfo2.clip, videoEditorActivity, (DraggableTimelineItem) shortcutInfo2.owner, rangeCopy, providedValue != null ? TrimmableTimeFrame.copyOf(providedValue.provide()) : null);
        MultiRoleTask multiRoleTask = videoEditorActivity.undoRedoManager;
        multiRoleTask.updateSelection(action, false);
    }

    /**
     * Each edge is compared with ==. If all four match, only the pending rect is rebuilt, so a
     * changed trim still takes effect. Otherwise clipBounds is replaced, the pending rect is
     * rebuilt and the parent gets the new rect.
     */
    public final void setBounds(float left, float top, float right, float bottom) {
        boolean changed = false;
        RectF rectF = this.clipBounds;
        if (!(rectF.left == left)) {
            changed = true;
        } else {
            if (!(rectF.top == top)) {
                changed = true;
            } else {
                if (!(rectF.right == right)) {
                    changed = true;
                } else if (rectF.bottom != bottom) {
                    changed = true;
                }
            }
        }
        if (!changed) {
            updateClipRect();
            return;
        }
        rectF.set(left, top, right, bottom);
        updateClipRect();
        Renderable renderable = this.parentListener;
        if (renderable != null) {
            renderable.fillBounds(rectF);
        }
    }

    /**
     * Returns this item when MediaUtils2.areEqual matches the clip, otherwise null.
     */
    public DraggableTimelineItem findTrackFor(SourceItem2 clip) {
        if (MediaUtils2.areEqual(this.clip, clip)) {
            return this;
        }
        return null;
    }

    /**
     * DRAG checks the trimmed pending rect; any other handle, null included, checks the full clip
     * rect.
     */
    public DraggableTimelineItem hitTest(float x, float y, DragMode handle) {
        boolean contains;
        if (!this.canDrag) {
            return null;
        }
        if (handle == DragMode.DRAG) {
            contains = this.pendingBounds.contains(x, y);
        } else {
            contains = this.clipBounds.contains(x, y);
        }
        if (!contains) {
            return null;
        }
        return this;
    }

    /**
     * Forwards only when dragging is allowed and a drag mode is set, always asking the dispatcher
     * at scale 1.0.
     */
    public boolean dispatchTouch(int action, float x, float y) {
        if (this.canDrag && this.dragMode != null) {
            return ((TouchDispatcher) this.matrixLazy.getValue()).dispatch(action, x, y, 1.0f);
        }
        return false;
    }
}
