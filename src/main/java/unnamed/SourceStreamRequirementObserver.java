/*
 * Observer that tracks a Boolean on the main thread and notifies sourceController only when the
 * value changes. True calls onClosed, and false or null calls onStop.
 */
package unnamed;

public final class SourceStreamRequirementObserver implements Observer {
    public SessionCallbacks sourceController;
    public boolean isRequested;

    @Override // unnamed.Observer
    public final void onChanged(Object obj) {
        Boolean isEnabled = (Boolean) obj;
        // Fails the argument check when called off the main thread.
        DragCallback.checkArgument("SourceStreamRequirementObserver can be updated from main thread only", TypeConverters.isMainThread());
        // Null counts as false, so a first null update while isRequested is false is ignored.
        boolean areEqual = Boolean.TRUE.equals(isEnabled);
        if (this.isRequested == areEqual) {
            return;
        }
        this.isRequested = areEqual;
        SessionCallbacks sessionCallbacks = this.sourceController;
        if (sessionCallbacks != null) {
            if (areEqual) {
                sessionCallbacks.onClosed();
            } else {
                sessionCallbacks.onStop();
            }
        } else {
            // With no controller, the new state is still recorded, so a controller set later is
            // not told of this change.
            StringUtils3.truncateTag("VideoCapture");
        }
    }

    @Override // unnamed.Observer
    public final void onError(Throwable th) {
        StringUtils3.truncateTag("VideoCapture");
    }
}
