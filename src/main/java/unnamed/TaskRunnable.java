/*
 * Packs a small action with an int argument into one Runnable so it can be posted to a thread or
 * handler: run() switches on kind and applies arg to target, whose expected type depends on kind.
 * Kind 0 wraps another Runnable and sets the running thread's priority first; kinds 1 to 12
 * forward arg to a consumer, listener, player queue, stream, encoder, UI object or task; any other
 * kind treats target as a SideSheetBehavior.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

import java.lang.ref.Reference;
import java.util.function.IntConsumer;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(); a target of the wrong type for its kind fails with
     * ClassCastException only when run() executes.
     */
    public final int kind;

    public final Object target;
    public final int arg;

    /**
     * Always kind 0: the priority is set on whichever thread executes run() and stays set after r
     * returns.
     */
    public TaskRunnable(int arg, Runnable r) {
        super();
        kind = 0;
        this.arg = arg;
        this.target = r;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                Runnable r = (Runnable) target;
                android.os.Process.setThreadPriority(arg);
                r.run();
            }

            case 1 -> ((IntConsumer) target).accept(arg);
            case 2 -> ((AudioFocusHolder) target).listener.onAudioFocusChange(arg);
            // Has to run on the queue handler's looper, checked through Checks.checkState; the
            // pending-update count is raised before the IntEvent task is posted, and the active
            // item is switched synchronously.
            case 3 -> {
                PlayerHolder holder = ((PlayerCallbackHolder) target).holder;
                String tag = LogTags.tag;
                QueueController list = holder.player.list;
                IntEvent event = new IntEvent(arg, 3);
                Checks.checkState(Looper.myLooper() == ((HandlerWrapper) list.handlerWrapper).handler.getLooper());
                list.pendingUpdates++;
                list.post(new BinaryTask(19, list, event));
                Integer pendingIndex = (Integer) list.pendingIndex;
                list.onActiveQueueItemChanged(arg);
            }
            case 4 -> ((ProgressSink) target).setProgress(arg);
            case 5 -> {
                BufferedStream s = (BufferedStream) target;

                // Realigns the offset down to a block boundary, only when it differs: arg 1000
                // with block size 256 gives 768.
                if (s.offset != arg) {
                    int bs = s.blockSize;
                    s.offset = arg / bs * bs;
                    MediaUtils2.truncateTag("BufferedAudioStream");
                }
            }

            case 6 -> ((Seekable) target).seekTo(arg);
            case 7 -> {
                TaskHolder h = (TaskHolder) target;

                ProcessingTask task = (ProcessingTask) ((TextStyles) h.holder).task;
                // Nothing happens when the holder has no task.
                if (task != null) task.updateState(arg);
            }

            case 8 -> {
                CommentsLayout layout = (CommentsLayout) target;

                View view = layout.replyNotificationContainer;
                if (view == null) {
                    MediaUtils2.throwUninitializedProperty("replyNotificationContainer");
                    throw null;
                }

                // Shows the reply notification if hidden, marks the reply target highlighted,
                // refreshes the whole adapter and hands arg to the recycler view's s0; a missing
                // view or adapter throws via throwUninitializedProperty.
                if (view.getVisibility() != View.VISIBLE) {
                    layout.setReplyNotificationVisibility(View.VISIBLE, true);
                }
                CommentItem replyingComment = layout.replyingComment;
                if (replyingComment != null) {
                    replyingComment.highlighted = true;
                }

                androidx.recyclerview.widget.d adapter = layout.commentsAdapter;
                if (adapter == null) {
                    MediaUtils2.throwUninitializedProperty("commentsAdapter");
                    throw null;
                }

                adapter.notifyDataSetChanged();

                RecyclerView recyclerView = layout.commentsRecyclerView;
                if (recyclerView == null) {
                    MediaUtils2.throwUninitializedProperty("commentsRecyclerView");
                    throw null;
                }

                recyclerView.s0(arg);
            }

            case 9 -> {
                EncoderHolder h = (EncoderHolder) target;

                VideoEncoder e = h.encoder;
                // A released encoder only logs through truncateTag; otherwise arg is queued and
                // drained for state ordinals 1 to 6, dropped for 0, 7 and 8, and any other ordinal
                // goes to StateChecks.fail.
                if (h.released) {
                    MediaUtils2.truncateTag(e.tag);
                } else {
                    switch (e.state.ordinal()) {
                        case 1, 2, 3, 4, 5, 6 -> {
                            e.queue.offer(arg);
                            e.drain();
                        }

                        case 0, 7, 8 -> {
                        }

                        default -> StateChecks.fail(e.state, "Unknown state: ");
                    }
                }
            }

            case 10 -> {
                PlaybackController p = ((PlaybackController) target);
                MediaTrackSettings settings = p.settings;
                // arg indexes the controller's tracks, so an out-of-range value throws before the
                // settings are notified.
                int index = ((TrackEntry) p.tracks[arg].entry).index;
                settings.notifyTrackChanged(settings.getCurrentTrack(), 1033, new Logger6(17));
            }

            case 11 -> {
                MaterialButton btn = (MaterialButton) target;
                int[] states = MaterialButton.N;
                btn.setIconSize(arg);
            }

            case 12 -> {
                ((AbstractSuspendTask) target).dispatch(arg);
            }

            default -> {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // The view is held through a Reference that may be unset or cleared; nothing
                // happens then.
                Reference<View> viewRef = behavior.a0;
                View view = null;
                if (viewRef != null) {
                    view = viewRef.get();
                }
                if (view != null) {
                    behavior.h(view, arg, false);
                }
            }
        }
    }

    /**
     * Always kind 10, with controller as target.
     */
    public TaskRunnable(PlaybackController controller, int arg, boolean flag) {
        this.kind = 10;
        this.target = controller;
        this.arg = arg;
    }

    /**
     * General form; kind values outside 0 to 12 go to the SideSheetBehavior branch.
     */
    public TaskRunnable(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

}
