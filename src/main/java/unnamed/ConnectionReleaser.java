/*
 * Releases one use of a ServiceBinding. Kind 0 counts down active calls under the binding's lock
 * and unbinds only when none remain. Any other kind takes the ServiceBinding from a BinderHolder's
 * owner, unlinks its death recipient from the service binder, and clears service and bound.
 */
package unnamed;

/**
 * Task that either releases the service connection (kind 0) or unlinks the
 * death recipient from the service binder.
 */
public final class ConnectionReleaser extends Task2 {
    public final int kind;
    public final Object target;

    public ConnectionReleaser(Object target, int cond) {
        this.kind = cond;
        this.target = target;
    }

    @Override
    public final void release() {
        switch(this.kind) {
            case 0:
                Object lock = ((ServiceBinding)this.target).lock;
                synchronized(lock) {
                    // Unbinds when the count is already at or below zero, or reaches zero after
                    // this decrement. A count of 2 becomes 1 and the connection stays open; 1
                    // becomes 0 and it is unbound. cleanUp runs in both unbind cases, even with no
                    // service held.
                    if (((ServiceBinding) this.target).activeCalls.get() <= 0 || ((ServiceBinding)this.target).activeCalls.decrementAndGet() <= 0) {
                        if (((ServiceBinding)this.target).service != null) {
                            ((ServiceBinding) this.target).logger.d("Unbind from service.");
                            ((ServiceBinding) this.target).context.unbindService(((ServiceBinding)this.target).connection);
                            ((ServiceBinding) this.target).bound = false;
                            ((ServiceBinding)this.target).service = null;
                            ((ServiceBinding)this.target).connection = null;
                        }
                        ((ServiceBinding)this.target).cleanUp();
                    } else {
                        ((ServiceBinding)this.target).logger.d("Leaving the connection open for other ongoing calls.");
                    }

                    // Without this return, case 0 would fall through into the unlink branch.
                    return;
                }
            default:
                ServiceBinding binding = (ServiceBinding) ((BinderHolder) this.target).owner;
                binding.logger.d("unlinkToDeath");
                binding.service.asBinder().unlinkToDeath(binding.deathRecipient, 0);
                binding.service = null;
                binding.bound = false;
        }
    }
}
