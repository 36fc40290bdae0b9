/*
 * Fans each ListenerSink callback out to every registered sink, running each forwarded call on the
 * Executor registered with that sink. Registration changes listenerExecutors while holding its
 * monitor, then rebuilds the volatile listenerSnapshot from it with ListUtils2.toMap. The dispatch
 * methods read only that snapshot and take no lock, so callbacks never wait on registration. Each
 * call is handed to an executor, so it may run after the dispatch method returns, and its order
 * relative to other sinks depends on those executors.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class CameraDispatcher implements ListenerSink {
    /**
     * Insertion-ordered map from each registered sink to its executor; written only inside
     * synchronized blocks on this map.
     */
    public final LinkedHashMap listenerExecutors = new LinkedHashMap();
    /**
     * The map the dispatch loops iterate; reassigned only under the listenerExecutors lock, and
     * volatile so each dispatch sees the latest published map.
     */
    public volatile Map listenerSnapshot;

    public CameraDispatcher() {
        this.listenerSnapshot = ComposeDefaults.EMPTY_MAP;
    }

    @Override
    public void dispatchSizeChange(final CameraSessionId cameraId, final long time, final int width, final int height) {
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            ListenerSink sink = (ListenerSink) entry.getKey();
            ((Executor) entry.getValue()).execute(() -> sink.dispatchSizeChange(cameraId, time, width, height));
        }
    }

    @Override
    public void dispatchStart(final CameraSessionId cameraId) {
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            ((Executor) entry.getValue()).execute(new TaskRunner((ListenerSink) entry.getKey(), cameraId, 2));
        }
    }

    @Override
    public void dispatchFrameEvent(final CameraSessionId cameraId, final long time, final PointerPayload pointerPayload) {
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            Object sink = entry.getKey();
            ((Executor) entry.getValue()).execute(
                    new PointerTask((ListenerSink) (sink), cameraId, time, pointerPayload, 1));
        }
    }

    @Override
    public void dispatchTimeout(final CameraSessionId cameraId, final long time) {
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            Object sink = entry.getKey();
            ((Executor) entry.getValue()).execute(
                    new VideoFrameRenderedEvent(1, time, (ListenerSink) (sink), cameraId));
        }
    }

    @Override
    public void dispatchPointerEvent(final CameraSessionId cameraId, final long time, final RowContainer rowContainer) {
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            Object sink = entry.getKey();
            ((Executor) entry.getValue()).execute(
                    new DelayedTask((ListenerSink) (sink), cameraId, time, rowContainer, 0));
        }
    }

    @Override
    public void dispatchScrollEvent(final CameraSessionId cameraId, final long time, final PointerPayload pointerPayload) {
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            Object sink = entry.getKey();
            ((Executor) entry.getValue()).execute(
                    new PointerTask((ListenerSink) (sink), cameraId, time, pointerPayload, 0));
        }
    }

    @Override
    public void dispatchDragEvent(final CameraSessionId cameraId, final long time, final RangePayload payload) {
        // Fails with a NullPointerException on a null id before any task is queued.
        cameraId.getClass();
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            Object sink = entry.getKey();
            ((Executor) entry.getValue()).execute(
                    new DelayedTask((ListenerSink) (sink), cameraId, time, payload, 1));
        }
    }

    @Override
    public void dispatchRangeEvent(final CameraSessionId cameraId, final long time, final long count) {
        cameraId.getClass();
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            final ListenerSink sink = (ListenerSink) entry.getKey();
            ((Executor) entry.getValue()).execute(new Runnable() {
                // Forwards the captured arguments unchanged to the one sink this task was queued
                // for.
                @Override
                public void run() {
                    sink.dispatchRangeEvent(cameraId, time, count);
                }
            });
        }
    }

    @Override
    public void dispatchStateChange(final CaptureResult2 captureResult) {
        // Null check, so a null result throws here rather than inside a listener's executor.
        captureResult.getClass();
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            Object sink = entry.getKey();
            ((Executor) entry.getValue()).execute(new DelayedDismissRunnable(1, (ListenerSink) (sink), captureResult));
        }
    }

    @Override
    public void dispatchPause(final CameraSessionId cameraId) {
        cameraId.getClass();
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            ((Executor) entry.getValue()).execute(new TaskRunner((ListenerSink) entry.getKey(), cameraId, 1));
        }
    }

    @Override
    public void dispatchStop(final CameraSessionId cameraId) {
        for (Map.Entry entry : (Iterable<Map.Entry>) listenerSnapshot.entrySet()) {
            ((Executor) entry.getValue()).execute(new TaskRunner((ListenerSink) entry.getKey(), cameraId, 0));
        }
    }

    public final void addListener(ListenerSink sink, ExecutorWrapper2 executorWrapper2) {
        // The executor is null-checked first, so a null executor never reaches either map.
        executorWrapper2.getClass();
        // A duplicate sink is detected against the published snapshot and rejected with
        // IllegalStateException instead of silently replacing its executor.
        if (listenerSnapshot.containsKey(sink)) {
            throw new IllegalStateException(
                    (sink + " was already registered!").toString());
        }
        // Changing the map and republishing under one lock keeps concurrent add and remove calls
        // from losing each other's changes.
        synchronized (this.listenerExecutors) {
            this.listenerExecutors.put(sink, executorWrapper2);
            this.listenerSnapshot = ListUtils2.toMap(this.listenerExecutors);
        }
    }

    public final void removeListener(ListenerSink sink) {
        // Removing a sink that was never added leaves the map unchanged, but the snapshot is still
        // rebuilt.
        sink.getClass();
        synchronized (this.listenerExecutors) {
            this.listenerExecutors.remove(sink);
            this.listenerSnapshot = ListUtils2.toMap(this.listenerExecutors);
        }
    }
}
