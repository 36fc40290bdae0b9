/*
 * Cleanup task whose kind picks what to release on an InstallTaskScheduler: kind 0 unlinks the
 * binder's death recipient and clears the binder, and any other kind ends one call and unbinds the
 * service when no other calls remain. Kind 0 reaches the scheduler through a BinderHolder owner.
 */
package unnamed;

public final class ServiceConnectionCleanup extends CleanupTask {

    public final int kind;
    public final Object owner;

    public ServiceConnectionCleanup(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InstallTaskScheduler installReferrerClientImpl = (InstallTaskScheduler) ((BinderHolder) this.owner).holder;
                installReferrerClientImpl.logger.log("unlinkToDeath");
                // Unlinks with flags 0, then drops the binder reference and marks the client
                // unbound.
                installReferrerClientImpl.binder.asBinder().unlinkToDeath(installReferrerClientImpl.deathRecipient, 0);
                installReferrerClientImpl.binder = null;
                installReferrerClientImpl.bound = false;
                return;
            default:
                synchronized (((InstallTaskScheduler) this.owner).lock) {
                    // Holding the lock, a positive counter is decremented, and the connection
                    // stays open while the result is still above 0. Example: 2 active calls become
                    // 1, so nothing is unbound; 1 becomes 0 and unbinding proceeds.
                    if (((InstallTaskScheduler) this.owner).activeCalls.get() > 0 && ((InstallTaskScheduler) this.owner).activeCalls.decrementAndGet() > 0) {
                        ((InstallTaskScheduler) this.owner).logger.log("Leaving the connection open for other ongoing calls.");
                    } else {
                        if (((InstallTaskScheduler) this.owner).binder != null) {
                            ((InstallTaskScheduler) this.owner).logger.log("Unbind from service.");
                            ((InstallTaskScheduler) this.owner).context.unbindService(((InstallTaskScheduler) this.owner).serviceConnection);
                            ((InstallTaskScheduler) this.owner).bound = false;
                            InstallTaskScheduler installReferrerClientImpl2 = (InstallTaskScheduler) this.owner;
                            installReferrerClientImpl2.binder = null;
                            installReferrerClientImpl2.serviceConnection = null;
                        }
                        ((InstallTaskScheduler) this.owner).release();
                    }
                }
                return;
        }
    }
}
