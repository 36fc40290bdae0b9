/*
 * Binds a single LoaderListener to a ResultChannel and forwards start and stop events to it. The
 * constructor claims the listener by setting its owner and rejects a listener that already has
 * one. deliverPendingResult sends the stored loader and data together, but only when both are set.
 * onReset clears both.
 */
package unnamed;

public final class LoaderInfoImpl extends ResultChannel {
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        sb.append(0);
        sb.append(" : ");
        Class<?> cls = this.listener.getClass();
        sb.append(cls.getSimpleName());
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(cls)));
        sb.append("}}");
        return sb.toString();
    }

    public final LoaderListener listener;
    public LifecycleSource pendingLoader;
    public SignInHubObserver pendingData;

    public LoaderInfoImpl(LoaderListener listener) {
        this.listener = listener;
        // A listener may have only one owner. When it already has one, a warning is logged and
        // throw null raises a NullPointerException.
        if (listener.owner != null) {
            Logger8.warn("There is already a listener registered");
            throw null;
        }
        listener.owner = this;
    }

    @Override
    public final void onStartLoading() {
        LoaderListener loader = this.listener;
        loader.active = true;
        loader.resuming = false;
        loader.paused = false;
        // Discards any permits left over from earlier, so the refresh starts with none.
        loader.permits.drainPermits();
        loader.refresh();
    }

    @Override
    public final void onStopLoading() {
        this.listener.active = false;
    }

    @Override
    public final void onReset(Observer2 observer) {
        super.onReset(observer);
        this.pendingLoader = null;
        this.pendingData = null;
    }

    public final void deliverPendingResult() {
        LifecycleSource lifecycleOwner = this.pendingLoader;
        SignInHubObserver data = this.pendingData;
        if (lifecycleOwner != null && data != null) {
            // This calls the parent's onReset, not the override, so pendingLoader and pendingData
            // stay set after delivery.
            super.onReset(data);
            deliver(lifecycleOwner, data);
        }
    }
}
