/*
 * Adapts several backends to Executor, chosen by kind. Kind 0 runs tasks on a fixed pool of two
 * threads. Kind 1 wraps each task as PrioritizedRunnable(2, task) before passing it to a supplied
 * executor. Kind 2 posts each task to an object built on the main looper.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorWrapper implements Executor {
	public static volatile ExecutorWrapper sharedInstance;
	public final int kind;
	public final Object delegate;

	/**
	 * Builds the main-looper object only for 2, and a two-thread pool for every other value.
	 */
	public ExecutorWrapper(int n) {
		kind = n;
		switch (n) {
			case 2:
				com.google.android.gms.internal.tasks.zza handler = new com.google.android.gms.internal.tasks.zza(Looper.getMainLooper());
				this.delegate = handler;
				break;
			default:
				ExecutorService executor = Executors.newFixedThreadPool(2, new PoolThreadFactory(0));
				this.delegate = executor;
		}
	}

	@Override
	public final void execute(Runnable p1) {
		switch (kind) {
			case 0: {
				((ExecutorService) delegate).execute(p1);
				return;
			}
			case 1: {
				PrioritizedRunnable task = new PrioritizedRunnable(2, p1);
				((Executor) delegate).execute(task);
				return;
			}
			default: {
				((com.google.android.gms.internal.tasks.zza) delegate).post(p1);
			}
		}
	}



	/**
	 * Fixes kind 1 around an executor supplied by the caller.
	 */
	public ExecutorWrapper(ExecutorService executor) {
		kind = 1;
		delegate = executor;
	}
}
