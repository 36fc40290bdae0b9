/*
 * Video sink that feeds frame timestamps into a FrameProcessor and forwards surface, frame-rate,
 * speed and enable settings to the renderer metrics. Input arrives through queueInputBuffer, which
 * queues size and stream-offset changes just after the latest input timestamp, and through
 * tryRenderFrame, which buffers each timestamp and schedules processing on the executor; advanceTo
 * drives rendering. -9223372036854775807 marks an unset timestamp throughout, distinct from
 * Long.MIN_VALUE, which stop writes when no frame has arrived.
 */
package unnamed;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;

public final class VideoSinkImpl implements VideoCodec {
    public final VideoFrameMetrics renderer;
    public final RateEstimator clock;
    public final FrameProcessor frameProcessor;
    public final ArrayDeque pendingCallbacks;
    public VideoFormat format;
    public Surface inputSurface;
    public long lastTimestamp;
    public Listener releaseMode;
    public Executor executor;
    public VideoListener listener;

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
        FrameProcessor processor = this.frameProcessor;
        // With no input yet, both timestamps become Long.MIN_VALUE, so finalTimestamp is set and
        // equals lastOutputTimestamp and isRecording turns true at once.
        if (processor.latestInputTimestamp == -9223372036854775807L) {
            processor.latestInputTimestamp = Long.MIN_VALUE;
            processor.lastOutputTimestamp = Long.MIN_VALUE;
        }
        processor.finalTimestamp = processor.latestInputTimestamp;
    }

    @Override
    public final void release() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isRecording() {
        FrameProcessor processor = this.frameProcessor;
        long finalTimestamp = processor.finalTimestamp;
        // True only after stop has fixed finalTimestamp and output has reached it; tryRenderFrame
        // unsets finalTimestamp, so new input turns this false again.
        return finalTimestamp != -9223372036854775807L && processor.lastOutputTimestamp == finalTimestamp;
    }

    @Override
    public final void seekTo(long timeMs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setEffects(List effects) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean applyMute(boolean mute) {
        return this.renderer.isReady(mute);
    }

    @Override
    public final Surface getInputSurface() {
        Surface surface = this.inputSurface;
        // Throws if called before setOutputSurface or after finishInput, when the surface is null.
        surface.getClass();
        return surface;
    }

    @Override
    public final void configure(CodecConfig handler, NoOpCallback callback) {
        this.releaseMode = handler;
        this.executor = callback;
    }

    @Override
    public final void setOutputSurface(Surface surface, SurfaceSize size) {
        this.inputSurface = surface;
        this.renderer.setOutputSurface(surface);
    }

    @Override
    public final boolean isInitialized() {
        // Always true.
        return true;
    }

    @Override
    public final void queueInputBuffer(int changeType, long offset, VideoFormat newFormat, List effects) {
        // Only empty effect lists are accepted here.
        ColorUtils3.checkArgument(effects.isEmpty());
        int width1 = newFormat.width;
        int height1 = newFormat.height;
        VideoFormat format = this.format;
        int formatWidth = format.width;
        FrameProcessor processor = this.frameProcessor;
        // A size change is keyed one past the latest input timestamp, or 0 if none has arrived;
        // for example a latest input of 5000 queues the change at 5001.
        if (width1 != formatWidth || height1 != format.height) {
            TimestampQueue timestampQueue = processor.videoSizeChanges;
            long timestamp1 = processor.latestInputTimestamp;
            long adjustedTimestamp = (timestamp1 == -9223372036854775807L) ? 0L : (timestamp1 + 1);
            timestampQueue.add(adjustedTimestamp, new ResultEvent(width1, height1));
        }
        float f1 = newFormat.frameRate;
        // The renderer is told only when the rate differs, and the check must run before format is
        // replaced.
        if (f1 != this.format.frameRate) {
            this.renderer.setFrameRate(f1);
        }
        this.format = newFormat;
        if (offset != this.lastTimestamp) {
            LongQueue timestampBuffer = processor.timestampBuffer;
            // With no buffered timestamps the new offset applies at once and the release control
            // is notified; otherwise it waits in streamOffsets keyed one past the latest input, or
            // at -4611686018427387904 when none exists.
            if (timestampBuffer.size == 0) {
                processor.releaseControl.onStreamChanged(changeType);
                processor.streamOffset = offset;
            } else {
                TimestampQueue timestampQueue2 = processor.streamOffsets;
                long timestamp1 = processor.latestInputTimestamp;
                long adjustedTimestamp2 = (timestamp1 == -9223372036854775807L) ? -4611686018427387904L : (timestamp1 + 1);
                timestampQueue2.add(adjustedTimestamp2, offset);
            }
            // Recording the offset makes a repeated call with the same offset a no-op.
            this.lastTimestamp = offset;
        }
    }

    @Override
    public final void flush() {
        VideoFrameMetrics renderer1 = this.renderer;
        // Only state 0 moves to 1; higher states are left untouched.
        if (renderer1.firstFrameState == 0) {
            renderer1.firstFrameState = 1;
        }
    }

    @Override
    public final boolean tryRenderFrame(long timeMs, TimeTickListener callback) {
        // Callbacks and timestamps are appended together, so both queues grow in step.
        this.pendingCallbacks.add(callback);
        FrameProcessor processor = this.frameProcessor;
        processor.timestampBuffer.add(timeMs);
        processor.latestInputTimestamp = timeMs;
        // New input unsets the final timestamp, so isRecording stays false until stop runs again.
        processor.finalTimestamp = -9223372036854775807L;
        // Processing is deferred to the executor, and every frame is accepted, hence the constant
        // true.
        this.executor.execute(new SwitchRunnable(this, 18));
        return true;
    }

    @Override
    public final void prepare() {
        this.clock.reset();
        VideoFrameMetrics renderer1 = this.renderer;
        renderer1.started = false;
        renderer1.joiningDeadline = -9223372036854775807L;
        FrameRateController controller = renderer1.frameRateController;
        controller.enabled = false;
        FrameRateSession session = controller.session;
        // A frame-rate session is unregistered only when one exists.
        if (session != null) {
            session.unregister();
        }
        controller.clearFrameRate();
    }

    @Override
    public final void reset() {
        this.clock.reset();
        this.renderer.onStarted();
    }

    @Override
    public final void setMode(int mode) {
        FrameRateController controller = this.renderer.frameRateController;
        // Setting the same mode again is a no-op, avoiding a redundant frame-rate reapply.
        if (controller.frameRateCompatibility == mode) {
            return;
        }
        controller.frameRateCompatibility = mode;
        controller.applyFrameRate(true);
    }

    @Override
    public final void setVolume(float volume) {
        this.renderer.setPlaybackSpeed(volume);
    }

    @Override
    public final void finishInput() {
        this.inputSurface = null;
        this.renderer.setOutputSurface(null);
    }

    @Override
    public final boolean enqueueSample(VideoFormat codec) {
        return true;
    }

    @Override
    public final void setLooping(boolean enabled) {
        if (enabled) {
            // Resets release and joining state; firstFrameState is capped at 1 but never raised.
            VideoFrameMetrics renderer1 = this.renderer;
            renderer1.frameRateController.reset();
            renderer1.lastReleaseTime = -9223372036854775807L;
            renderer1.initialPosition = -9223372036854775807L;
            renderer1.firstFrameState = Math.min(renderer1.firstFrameState, 1);
            renderer1.joiningDeadline = -9223372036854775807L;
        }
        this.clock.reset();
        FrameProcessor fp = this.frameProcessor;
        TimestampQueue sizeChanges = fp.videoSizeChanges;
        LongQueue buffer = fp.timestampBuffer;
        // Resetting head to 0, tail to -1 and size to 0 empties the timestamp buffer in place.
        buffer.head = 0;
        buffer.tail = -1;
        buffer.size = 0;
        fp.latestInputTimestamp = -9223372036854775807L;
        fp.lastOutputTimestamp = -9223372036854775807L;
        fp.finalTimestamp = -9223372036854775807L;
        TimestampQueue queue = fp.streamOffsets;
        // Only the last queued stream offset survives and becomes current, e.g. queued offsets 100
        // then 200 leave streamOffset at 200.
        if (queue.size() > 0) {
            ColorUtils3.checkState(queue.size() > 0);
            while (queue.size() > 1) {
                queue.pollFirst();
            }
            Object o = queue.pollFirst();
            o.getClass();
            fp.streamOffset = (Long) o;
        }
        // Likewise only the last pending size change is kept, re-queued at timestamp 0.
        if (sizeChanges.size() > 0) {
            ColorUtils3.checkState(sizeChanges.size() > 0);
            while (sizeChanges.size() > 1) {
                sizeChanges.pollFirst();
            }
            Object o = sizeChanges.pollFirst();
            o.getClass();
            sizeChanges.add(0L, (ResultEvent) o);
        }
        // Callbacks are dropped along with the timestamps they matched, keeping both queues
        // aligned.
        this.pendingCallbacks.clear();
    }

    @Override
    public final void advanceTo(long timeUs, long positionUs) throws ErrorDetails {
        try {
            this.frameProcessor.render(timeUs, positionUs);
        } catch (RendererException e) {
            // Renderer failures are rethrown with the current format attached.
            throw new ErrorDetails(e, this.format);
        }
    }

    @Override
    public final void setMuted(boolean muted) {
        this.renderer.onEnabled(muted);
    }

    @Override
    public final void setListener(VideoListener listener1) {
        this.listener = listener1;
    }

    public VideoSinkImpl(VideoFrameMetrics renderer, RateEstimator clock, PlayerClock playerClock) {
        this.renderer = renderer;
        this.clock = clock;
        renderer.clock = playerClock;
        this.frameProcessor = new FrameProcessor(new DialogHelper(this, 16), renderer, clock);
        this.pendingCallbacks = new ArrayDeque();
        FormatBuilder formatBuilder = new FormatBuilder();

        VideoFormat format = new VideoFormat(formatBuilder);
        this.format = format;
        // Starts unset, so the first queueInputBuffer call with a real offset counts as a change.
        this.lastTimestamp = -9223372036854775807L;
        // These defaults stay in effect until configure and setListener replace them.
        this.releaseMode = Listener.DEFAULT;
        this.executor = new SuccessListener(1);
        this.listener = new FrameRenderListener();
    }
}
