/*
 * On any status change, ignoring both arguments, sets the owner's controller message pool to a
 * minimum size of 2 and a maximum of 22.
 */
package unnamed;

public final class ResultListener implements StatusCallback {
    public final StatusOwner owner;

    public ResultListener(StatusOwner statusOwner) {
        this.owner = statusOwner;
    }

    @Override // unnamed.StatusCallback
    public final void onStatusChanged(LifecycleComponent lifecycleComponent, ChildInfo childInfo) {
        // The owner's controller must be a PlaybackController, or the cast throws.
        MessagePool messagePool = ((PlaybackController) this.owner.controller).messagePool;
        messagePool.setMinSize(2);
        messagePool.setMaxSize(22);
    }
}
