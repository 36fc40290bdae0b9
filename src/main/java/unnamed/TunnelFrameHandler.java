/*
 * Forwards the codec's frame-rendered callbacks to the video renderer on the thread of its own
 * Handler. The constructor registers this object with the codec. handleMessage rebuilds the 64-bit
 * presentation time from the message's two int arguments. handleFrameRendered then updates the
 * renderer's size, counters, render time and first-frame state before letting it process the
 * output buffer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

/** Handles frame rendered messages posted by the codec during tunneled playback. */
public final class TunnelFrameHandler implements Handler.Callback {

  // Message code for a frame rendered event.
  private static final int ACTION_ON_FRAME_RENDERED = 0;

  public final VideoRenderer renderer;

  public final Handler handler;

  public TunnelFrameHandler(VideoRenderer renderer, CodecAdapter codec) {
    this.renderer = renderer;
    handler = LogTags.createHandler(/* callback= */ this);
    codec.setFrameRenderedListener(this, handler);
  }

  public final void handleFrameRendered(long presentationTimeUs) {
    VideoRenderer videoRenderer = renderer;
    VideoEventDispatcher eventDispatcher = videoRenderer.eventDispatcher;
    if (this != videoRenderer.tunnelingFrameHandler || videoRenderer.codec == null) {
      // Stale event, or no codec to render with.
      return;
    }
    // Long.MAX_VALUE only sets endOfStreamPending and skips all other steps.
    if (presentationTimeUs == Long.MAX_VALUE) {
      videoRenderer.endOfStreamPending = true;
      return;
    }
    try {
      videoRenderer.updateOutputFormat(presentationTimeUs);
      ResultEvent videoSize = videoRenderer.decodedVideoSize;
      // Reported only when the size is known and differs from the last one reported.
      if (!videoSize.equals(ResultEvent.UNKNOWN) && !videoSize.equals(videoRenderer.reportedVideoSize)) {
        videoRenderer.reportedVideoSize = videoSize;
        eventDispatcher.videoSizeChanged(videoSize);
      }
      videoRenderer.decoderCounters.renderedOutputBufferCount++;

      VideoFrameMetrics fpsCounter = videoRenderer.frameMetrics;
      // Any state other than 3 counts as the first frame, and storing 3 makes later frames skip
      // the first-frame event.
      boolean firstFrame = fpsCounter.firstFrameState != 3;
      fpsCounter.firstFrameState = 3;
      fpsCounter.clock.getClass();
      fpsCounter.lastRenderTimeUs = LogTags.toMicros(SystemClock.elapsedRealtime());
      if (firstFrame) {
        Surface surface = videoRenderer.displaySurface;
        if (surface != null) {
          Handler dispatcherHandler = eventDispatcher.handler;
          if (dispatcherHandler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Without a dispatcher handler the event is dropped, but firstFrameRendered is still
            // set.
            dispatcherHandler.post(new DispatchRunnable(5, elapsedRealtime, eventDispatcher, surface));
          }
          videoRenderer.firstFrameRendered = true;
        }
      }
      videoRenderer.onProcessedOutputBuffer(presentationTimeUs);
    } catch (RendererException e) {
      // A RendererException is stored as pending rather than thrown out of the handler.
      videoRenderer.pendingPlaybackException = e;
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what != ACTION_ON_FRAME_RENDERED) {
      return false;
    }
    int arg1 = msg.arg1;
    int arg2 = msg.arg2;
    String logTag = LogTags.TAG;
    // arg1 is the high half and arg2 the low half, masked so a negative low half does not
    // overwrite the high bits: arg1 1 and arg2 -1 give 8589934591.
    long presentationTimeUs = ((long) (arg1 & 0xFFFFFFFFL) << 32) | (arg2 & 0xFFFFFFFFL);
    handleFrameRendered(presentationTimeUs);
    return true;
  }
}
