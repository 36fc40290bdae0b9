/*
 * Immutable bundle of an Executor, a CallbackSet, a MultiRoleTask sink and two TaskRunners, all
 * supplied through the constructor without null checks.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutorGroup {
    /**
     * The logger is named after ExecutorHost rather than this class, so its records appear under
     * that name.
     */
    public static final Logger log = Logger.getLogger(ExecutorHost.class.getName());
    public final Executor executor;
    public final CallbackSet callbacks;
    public final MultiRoleTask sink;
    public final TaskRunner primaryRunner;
    public final TaskRunner secondaryRunner;

    public ExecutorGroup(

            Executor executor,
            CallbackSet callbacks,
            MultiRoleTask sink,
            TaskRunner primaryRunner,
            TaskRunner secondaryRunner) {
        this.executor = executor;
        this.callbacks = callbacks;
        this.sink = sink;
        this.primaryRunner = primaryRunner;
        this.secondaryRunner = secondaryRunner;
    }
}
