/*
 * Capture callback that waits for the first result tagged with this stream's update marker, then
 * completes the stream future and posts the ready callback to the main thread. The capturing flag
 * is shared and flipped atomically, so the callback is posted at most once even when several
 * listeners share the flag.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoCaptureListener extends CaptureCallback {
    public final AtomicBoolean capturing;
    public final StreamReadyCallback callback;
    public final FutureCompleter streamState;
    public boolean isFirstFrame;

    public VideoCaptureListener(AtomicBoolean atomicBoolean, FutureCompleter completer, StreamReadyCallback callback) {
        this.capturing = atomicBoolean;
        this.streamState = completer;
        this.callback = callback;
        this.isFirstFrame = true;
    }

    @Override // unnamed.CaptureCallback
    public final void onCaptureResult(int i, CaptureResultInfo resultInfo) {
        // Only the very first result logs a debug message.
        if (this.isFirstFrame) {
            this.isFirstFrame = false;
            resultInfo.getTimestamp();
            long jUptimeMillis = SystemClock.uptimeMillis();
            long jElapsedRealtime = SystemClock.elapsedRealtime();
            StringUtils3.logDebug("VideoCapture");
        }
        AtomicBoolean atomicBoolean = this.capturing;
        if (atomicBoolean.get()) {
            return;
        }
        Object obj = resultInfo.getTagBundle().tags.get("androidx.camera.video.VideoCapture.streamUpdate");
        // A result counts only when its tag equals the completer's hash code, so results from
        // other stream updates are ignored.
        if (obj == null || ((Integer) obj).intValue() != this.streamState.hashCode()) {
            return;
        }
        FutureCompleter completer = this.streamState;
        // Both steps must succeed, set returning true and the flag flipping from false to true,
        // before anything is posted.
        if (completer.set(null) && !atomicBoolean.getAndSet(true)) {
            CursorUtils.mainThreadExecutor().execute(new DispatchRunnable2(15, this, this.callback));
        }
    }
}
