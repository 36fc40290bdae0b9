/*
 * Both methods ignore their argument. apply returns the future from startStream on the
 * controller's stream source, and applyStreaming returns null after its state change.
 */
package unnamed;

public final class StreamingStartFunction implements AsyncTransform, Transform {
    public final StreamingController controller;

    public StreamingStartFunction(StreamingController controller) {
        this.controller = controller;
    }

    public ListenableFuture apply(Object obj) {
        return this.controller.streamSource.startStream();
    }

    // Switches the controller to the streaming state.
    public Object applyStreaming(Object obj) {
        this.controller.transition(StreamState.STREAMING);
        return null;
    }
}
