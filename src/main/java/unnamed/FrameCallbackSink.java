/*
 * Forwards frame callbacks to the owner's current pipeline, reading the pipeline field on each
 * call; a null pipeline raises a NullPointerException.
 */
package unnamed;

public final class FrameCallbackSink implements FrameTimeCallback {
    public final ListenerManager owner;

    public FrameCallbackSink(ListenerManager owner) {
        this.owner = owner;
    }

    @Override
    public final void postFrame(long frameTimeNanos) {
        final VideoPipeline p = this.owner.pipeline;
        p.getClass();
        p.onFrameTime(frameTimeNanos);
    }

    @Override
    public final void cancelFrame() {
        final VideoPipeline p = this.owner.pipeline;
        p.getClass();
        // Cancellation is sent as the frame time -2.
        p.onFrameTime(-2L);
    }
}
