/*
 * Holds a result source with optional capacity and timeout, plus a CameraController that it
 * signals on lifecycle events. Start, stop and cancel each emit a new FrameResult2 with code 3 and
 * no payload, so the three events carry the same contents.
 */
package unnamed;

import java.util.Map;

public final class ResultHolder3 implements ResultSource {
    public final UnaryFunction source;
    public final Integer index;
    public final Long timeout;
    public final CameraController results;
    public PendingResult pending;
    public volatile Long cachedTime;
    public volatile FrameId cachedValue;

    public ResultHolder3(Map initialMap) {
        // The map form wraps the map in a MapSourceFunction with mode 2 and leaves capacity and
        // timeout null.
        this(new MapSourceFunction(2, initialMap), null, null);
    }
    public ResultHolder3(UnaryFunction source, Integer capacity, Long timeout) {
        this.source = source;
        // The capacity argument is stored in the field named index.
        this.index = capacity;
        this.timeout = timeout;
        this.results = new CameraController();
    }
    @Override
    public final void onStart() {
        FrameResult2 event = new FrameResult2(3, null);
        this.results.emit(event);
    }

    @Override
    public final void onStop() {
        FrameResult2 event = new FrameResult2(3, null);
        this.results.emit(event);
    }

    @Override
    public final void onCancel() {
        FrameResult2 event = new FrameResult2(3, null);
        this.results.emit(event);
    }
}
