package unnamed;

public final class GlobalLifecycle extends LifecycleOwnerRef {
    public static final GlobalLifecycle instance = new GlobalLifecycle();
    public static final StaticLifecycleOwner observer = new StaticLifecycleOwner();

    @Override // unnamed.LifecycleOwnerRef
    public final void addObserver(RequestListener requestListener) {
        // Only observers that implement Consumer3 are accepted; anything else fails through the
        // illegal-argument helper.
        if (!(requestListener instanceof Consumer3)) {
            MultiTaskDispatcher.throwIllegalArgumentPair(requestListener, " must implement androidx.lifecycle.DefaultLifecycleObserver.");
            return;
        }
        Consumer3 consumer3 = (Consumer3) requestListener;
        final StaticLifecycleOwner owner = observer;
        // The lifecycle is always RESUMED, so a new observer gets onCreate, onStart and onResume at
        // once, in that order, and is never stopped; removeObserver has nothing to undo.
        consumer3.onCreate(owner);
        consumer3.onStart(owner);
        consumer3.onResume(owner);
    }

    @Override // unnamed.LifecycleOwnerRef
    public final LifecycleState3 getState() {
        return LifecycleState3.RESUMED;
    }

    @Override // unnamed.LifecycleOwnerRef
    public final void removeObserver(RequestListener requestListener) {
    }

    @Override
    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
