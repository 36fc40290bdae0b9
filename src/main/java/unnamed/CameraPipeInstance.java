/*
 * Holds a pipe component and hands out its latest-frame object, its camera-state object and new
 * camera graphs. Each instance takes a distinct number from the shared counter, and toString shows
 * that number. The two provider reads run under lock and throw once closed is true. Graph creation
 * runs inside a named trace section.
 */
package unnamed;

import android.os.Trace;

public final class CameraPipeInstance {
    public boolean closed;
    public final PipeComponent config;
    public final int instanceId;
    public final Object lock;

    public CameraPipeInstance(PipeComponent component) {
        this.config = component;
        InstanceCounter counter = CameraPipeRegistry.instanceCounter;
        // The shared updater increments atomically, so instances created on different threads
        // still get distinct ids.
        this.instanceId = InstanceCounter.updater.incrementAndGet(counter);
        this.lock = new Object();
    }

    public final LatestFrame getLatestFrame() {
        Object obj = this.lock;
        synchronized (obj) {
            if (!this.closed) {
                return (LatestFrame) this.config.latestFrameProvider.get();
            }
            // Reached only when closed is set, so callers must stop using an instance after it is
            // closed.
            throw new IllegalStateException("Check failed.");
        }
    }

    public final CameraState getCameraState() {
        Object obj = this.lock;
        synchronized (obj) {
            if (!this.closed) {
                return (CameraState) this.config.cameraStateProvider.get();
            }
            throw new IllegalStateException("Check failed.");
        }
    }

    public final CameraGraph createGraph(PendingState pendingState, GraphSessionConfig sessionConfig) {
        // The trace section name carries the pending state's formatted id, so each graph can be
        // found in a trace.
        String sectionName = "CXCP#CameraGraph-" + CacheKey.format(pendingState.id);
        try {
            Trace.beginSection(sectionName);
            return (CameraGraph) new GraphComponent(this.config.rootComponent, new DialogHelper(pendingState, sessionConfig)).graphProvider.get();
        } finally {
            Trace.endSection();
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CameraPipe-" + this.instanceId;
    }
}
