/*
 * Task whose connect registers its listener with a ServiceConnectionManager and then asks the
 * manager to start a connection with the held ConnectionHolder. Everything runs under the
 * manager's lock, so adding to pendingTasks, attaching the completion callback and bumping
 * connectionCount happen together.
 */
package unnamed;

public final class ConnectTask extends ServiceTask {
    public final TaskSource listener;
    public final ServiceConnectionManager manager;
    public final ConnectionHolder connectionHolder;

    public ConnectTask(ServiceConnectionManager manager, TaskSource key, TaskSource listener, ConnectionHolder connectionHolder) {
        super(key);
        this.manager = manager;
        this.listener = listener;
        this.connectionHolder = connectionHolder;
    }

    @Override
    public final void connect() {
        synchronized (this.manager.lock) {
            final ServiceConnectionManager manager = this.manager;
            final TaskSource listener = this.listener;
            manager.pendingTasks.add(listener);
            // The DispatchListener is given the manager and listener and runs when the listener's
            // task completes.
            listener.task.addOnCompleteListener(new DispatchListener(12, manager, listener));
            // The counter goes up on every call. A previous value above zero only logs, and
            // startConnection still runs.
            if (this.manager.connectionCount.getAndIncrement() > 0) {
                this.manager.logger.log("Already connected to the service.");
            }
            ServiceConnectionManager.startConnection(this.manager, this.connectionHolder);
        }
    }
}
