/*
 * Holds request bookkeeping: a lifecycle binding for the given component, a request list, two
 * counters starting at 0, a paused flag and a lock object.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestTracker {
    public final LifecycleBinding observer;
    public final ArrayList requests;
    public int pendingCount;
    public int completedCount;
    public boolean paused;
    public final Object lock;

    public RequestTracker(LifecycleComponent lifecycleComponent) {
        this.observer = new LifecycleBinding(lifecycleComponent, false);
        this.requests = new ArrayList();
        this.lock = new Object();
    }
}
