/*
 * Groups two coroutine scopes and three executor and dispatcher pairs for io, compute and main
 * work, all supplied by the caller. It also holds two lazy values: the main Handler and a recorder
 * built from the given factory. getMainHandler reads the handler's lazy value. runOnDispatcher
 * passes the io dispatcher and a DispatcherBlock carrying the block and timeout to
 * CoroutineLauncher.runBlocking, and it blocks the calling thread until a result comes back.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * A class that takes the scopes, executors and dispatchers as inputs. It also holds a lazily created
 * main handler.
 */
public final class TaskDispatchers {

    public final CoroutineScope2 primaryScope;
    public final CoroutineScope2 secondaryScope;
    public final Executor ioExecutor;
    public final TaskDispatcher ioDispatcher;
    public final Executor computeExecutor;
    public final TaskDispatcher computeDispatcher;
    public final Executor mainExecutor;
    public final TaskDispatcher mainDispatcher;
    public final LazyValue mainHandler;
    public final LazyValue lazyRecorder;

    /**
     * mainScope is stored as primaryScope.
     */
    public TaskDispatchers(CoroutineScope2 mainScope, CoroutineScope2 secondaryScope, Executor ioExecutor, TaskDispatcher ioDispatcher, Executor computeExecutor, TaskDispatcher computeDispatcher, Executor mainExecutor, TaskDispatcher mainDispatcher, NoArgFunction mainHandlerFactory, RecorderFactory recorderFactory) {
        super();
        this.primaryScope = mainScope;
        this.secondaryScope = secondaryScope;
        this.ioExecutor = ioExecutor;
        this.ioDispatcher = ioDispatcher;
        this.computeExecutor = computeExecutor;
        this.computeDispatcher = computeDispatcher;
        this.mainExecutor = mainExecutor;
        this.mainDispatcher = mainDispatcher;
        // Both factories are wrapped here and are not called directly by this constructor.
        this.mainHandler = new LazyValue(new SwitchingThunk(1, mainHandlerFactory));
        this.lazyRecorder = new LazyValue(new ThunkInvoker(recorderFactory, 9));
    }

    public final Handler getMainHandler() {
        // The lazy value must produce a Handler, otherwise the cast throws ClassCastException on
        // read.
        return (Handler) mainHandler.getValue();
    }

    public final Object runOnDispatcher(long timeout, UnaryFunction block) {
        try {
            // The calling thread waits for the result, so calling this from the main thread blocks
            // the main thread for that time.
            return CoroutineLauncher.runBlocking(ioDispatcher, new DispatcherBlock(this, block, timeout, null));
        }
        catch (Exception e) {
            // an interrupted wait yields no result
            if (e instanceof InterruptedException) {
                // Catching the exception clears the thread's interrupt status, so it is set again
                // for callers to see. Any other exception is rethrown unchanged.
                Thread.currentThread().interrupt();
                return null;
            }
            throw e;
        }
    }
}
