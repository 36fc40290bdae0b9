/*
 * Connects a video pipeline to its owner and to an error listener. The constructor builds the
 * pipeline through the factory, registers itself as the pipeline's listener, then sets the effects
 * and helpers. A new output size configures the owner's frame renderer and passes the result to
 * the pipeline, or null if configuring failed. Each timestamp is stored on the owner before it
 * renders. Queued input is counted under a lock and released to the pipeline while fewer than
 * capacity frames are in flight, unless releaseOnly is set.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class FrameProcessor implements FrameListener {
    public final VideoOwner owner;
    public final ErrorListener errorListener;
    public final VideoPipeline pipeline;
    public final boolean releaseOnly;
    public final long startTimeUs;
    public final int capacity;
    /**
     * queued and inFlight are read and changed only while holding lock.
     */
    public int queued;
    public int inFlight;
    public final Object lock;

    public FrameProcessor(VideoOwner owner, Context context, PipelineFactory pipelineFactory, FrameConfig frameConfig, ErrorLogger errorLogger, ComposeHelpers composeHelpers, List effectsList, ErrorListener errorListener, long startTimeUs, int capacity, boolean releaseOnly) {
        this.owner = owner;
        this.errorListener = errorListener;
        this.lock = new Object();
        this.releaseOnly = releaseOnly;
        this.startTimeUs = startTimeUs;
        this.capacity = capacity;
        this.pipeline = pipelineFactory.create(context, frameConfig, errorLogger, this, NoOpCallback.INSTANCE, startTimeUs, releaseOnly);
        this.pipeline.setEffects(effectsList);
        this.pipeline.setHelpers(composeHelpers);
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        FrameResult result;
        try {
            result = this.owner.frameRenderer.configure(width, height);
        } catch (VideoException e) {
            this.errorListener.accept(e);
            // On failure the error goes to the listener and the pipeline still gets setOutput,
            // with null.
            result = null;
        }
        this.pipeline.setOutput(result);
    }

    @Override
    public final void onFrameTimestamp(long timestampUs) {
        this.owner.lastTimestampUs = timestampUs;
        try {
            this.owner.frameRenderer.render();
        } catch (VideoException e) {
            this.errorListener.accept(e);
        }
    }

    @Override
    public final void onInputQueued(long frameIndex, boolean isReleaseOnly) {
        // With releaseOnly set, queued input is neither counted nor released.
        if (!this.releaseOnly) {
            synchronized (this.lock) {
                this.queued++;
            }
            tryReleaseSlot();
        }
    }

    public final void tryReleaseSlot() {
        boolean shouldRelease = false;
        synchronized (this.lock) {
            // Example: with capacity 2, inFlight 2 and queued 1, nothing is released and the frame
            // stays queued.
            if (this.queued > 0 && this.inFlight < this.capacity) {
                this.inFlight++;
                this.queued--;
                shouldRelease = true;
            }
        }
        if (shouldRelease) {
            // Called after the lock is released, so the pipeline call never runs while lock is
            // held.
            this.pipeline.releaseFrame(-3L);
        }
    }

    @Override
    public final void onError(FrameError error) {
        // Wraps every pipeline error in a VideoException with code 5001.
        this.errorListener.accept(new VideoException("Video frame processing error", error, 5001, 0));
    }
}
