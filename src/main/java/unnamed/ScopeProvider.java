/*
 * Builds a coroutine scope around an executor: it wraps the executor in a TaskRunner, keeps a
 * per-thread current-task slot, and derives scopeDispatcher from the given scope's context plus a
 * new job and a context built from a HandlerCallback bound to this instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ScopeProvider {
	public final CoroutineScope4 dispatcher;
	public final Executor executor;
	public final TaskRunner taskRunner;
	public final ThreadLocal currentTask;
	public final CoroutineScope4 scopeDispatcher;
	public final HandlerCallback handlerCallback;

	public ScopeProvider(CoroutineScope4 playerInitializationHelper,
			Executor executor, CoroutineContext coroutineContext) {
		Objects.requireNonNull(executor);
		this.dispatcher = playerInitializationHelper;
		this.executor = executor;
		new Handler(Looper.getMainLooper());
		this.taskRunner = new TaskRunner(executor);
		this.currentTask = new ThreadLocal();
		// The callback receives this partly built instance, so executor, taskRunner and
		// currentTask are assigned before it.
		this.handlerCallback = new HandlerCallback(this, 1);
		CoroutineContext handlerContext = StyleResolver.fromHandler(this.handlerCallback);
		CoroutineScope4 scope = AdapterFactory.createScope(
				playerInitializationHelper.context.plus(JobFactory.createJob()).plus(handlerContext));
		this.scopeDispatcher = scope;
	}
}
