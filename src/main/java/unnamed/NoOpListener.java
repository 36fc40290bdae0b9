/*
 * Shared, stateless LifecycleCallbacks whose start, stop and dispose do nothing, for callers that
 * need a non-null listener.
 */
package unnamed;

public final class NoOpListener implements LifecycleCallbacks {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override // unnamed.LifecycleCallbacks
    public final void onStart() {
    }

    @Override // unnamed.LifecycleCallbacks
    public final void onStop() {
    }

    @Override // unnamed.LifecycleCallbacks
    public final void onDispose() {
    }
}
