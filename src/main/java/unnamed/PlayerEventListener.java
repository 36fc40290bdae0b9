/*
 * Reacts to player events on behalf of a ProgressHandle, keeping its playing flag, progress
 * updates, window flag and accumulated duration in step. A play/pause change toggles the progress
 * runnable on the handle's Handler and window flag 128. A state change drives READY or ENDED
 * notifications to the handle's listener, each followed by refresh. Certain position
 * discontinuities trigger refresh alone.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.Window;

public final class PlayerEventListener implements PlaybackListener {
    public final ProgressHandle this$0;

    public PlayerEventListener(ProgressHandle progressHandle) {
        this.this$0 = progressHandle;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        ProgressHandle progressHandle = this.this$0;
        ProgressRunnable barUpdater = progressHandle.progressRunnable;
        progressHandle.playing = playing;
        ChangeCallback changeCallback = progressHandle.listener;
        if (changeCallback != null) {
            // The listener is reset on every play/pause change, before the runnable is posted or
            // removed.
            changeCallback.reset();
        }
        Handler handler = progressHandle.handler;
        if (playing) {
            // Posting and removing the same runnable instance lets a pause cancel updates that
            // play had scheduled.
            handler.post(barUpdater);
        } else {
            handler.removeCallbacks(barUpdater);
        }
        Activity activity = progressHandle.activity;
        // Keep the screen on while playing
        if (playing) {
            Window window2 = activity.getWindow();
            if (window2 != null) {
                window2.addFlags(128);
            }
        } else {
            Window window3 = activity.getWindow();
            if (window3 != null) {
                window3.clearFlags(128);
            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        ProgressHandle progressHandle = this.this$0;
        ChangeListener state;
        // Code 3 is handled as READY and 4 as ENDED; any other code returns without effect.
        if (i != 3) {
            if (i != 4) {
                return;
            }
            state = ChangeListener.ENDED;
        } else {
            ReportContext reportContext = progressHandle.player;
            if (reportContext == null) {
                // Throws if the player property was never set.
                MediaUtils2.throwUninitializedProperty("player");
                throw null;
            }
            ChildInfo childInfo = reportContext.getTimeline();
            childInfo.getClass();
            int windowCount = childInfo.getWindowCount();
            long lng = 0L;
            // Sums each timeline window's default position, converted by usToMs, into
            // accumulatedDuration.
            for (int n = 0; n < windowCount; ++n) {
                WindowInfo windowInfo = childInfo.getWindow(n, progressHandle.window, 0L);
                windowInfo.getClass();
                lng += LogTags.usToMs(windowInfo.windowDefaultPositionUs);
            }
            progressHandle.accumulatedDuration = lng;
            state = ChangeListener.READY;
        }
        ChangeListener ready = ChangeListener.READY;
        // READY is reported only while waitingForReady is set, and clearing that flag afterwards
        // makes it one-shot; ENDED is reported every time.
        if (state == ready && progressHandle.waitingForReady || state == ChangeListener.ENDED) {
            ChangeCallback changeCallback = progressHandle.listener;
            if (changeCallback != null) {
                changeCallback.setListener(state);
            }
            progressHandle.refresh();
            if (state == ready) {
                progressHandle.waitingForReady = false;
            }
        }
    }

    @Override
    public final void onPositionDiscontinuity(int i, PositionInfo positionInfo, PositionInfo positionInfo2) {
        // Only reasons 1 and 2 cause a refresh; other reasons are ignored.
        if (i != 1 && i != 2) {
            return;
        }
        this.this$0.refresh();
    }
}
