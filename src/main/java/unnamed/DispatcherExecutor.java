/*
 * Adapts a CoroutineDispatcher to java.util.concurrent.Executor, so code that expects an Executor
 * can run its work on that dispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherExecutor implements Executor {
    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutor(CoroutineDispatcher coroutineDispatcher) {
        this.dispatcher = coroutineDispatcher;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        CoroutineDispatcher coroutineDispatcher = this.dispatcher;
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        // When the dispatcher reports that no dispatch is needed for EmptyContext, the runnable
        // runs at once on the calling thread.
        if (DispatcherSupport.isDispatchNeeded(coroutineDispatcher, emptyContext)) {
            DispatcherSupport.dispatch(coroutineDispatcher, emptyContext, runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }
}
