/*
 * Detaches a view from its host on the main thread, removing it from the host's container only
 * while that container is its parent, and clearing its host reference whenever one was set.
 */
package unnamed;

public final class ViewDetachAction extends StepBase {
    public final DetachableView view;

    public ViewDetachAction(DetachableView view) {
        this.view = view;
    }

    @Override
    public final void execute() {
        AndroidRuntimeChecks.checkMainThread();
        DetachableView view = this.view;
        ViewHost host = view.host;
        if (host != null) {
            if (view.getParent() == host.container) {
                host.container.removeView(view);
            }
            view.host = null;
        }
    }
}
