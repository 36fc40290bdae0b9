/*
 * Wraps another ThreadFactory and renames each thread it creates by formatting nameFormat with the
 * next value of an AtomicLong passed in from outside, so several factories can share one sequence.
 * When daemon or priority is non-null, it overrides the delegate's setting.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class CountingThreadFactory implements ThreadFactory {
	public final Boolean daemon;
	public final ThreadFactory delegate;
	public final AtomicLong nextId;
	public final String nameFormat;
	public final Integer priority;

	public CountingThreadFactory(ThreadFactory delegate, String nameFormat, AtomicLong nextId, Boolean daemon, Integer priority) {
		this.delegate = delegate;
		this.nameFormat = nameFormat;
		this.nextId = nextId;
		this.daemon = daemon;
		this.priority = priority;
	}

	@Override
	public final Thread newThread(Runnable r) {
		Thread thread = this.delegate.newThread(r);
		// A null thread from the delegate fails here with NullPointerException.
		Objects.requireNonNull(thread);
		String nameFormat = this.nameFormat;
		Object[] objArr = new Object[1];
		AtomicLong atomicLong = this.nextId;
		Objects.requireNonNull(atomicLong);
		// getAndIncrement hands each thread a distinct number even under concurrent calls; with
		// format "worker-%d" and the counter at 5, the thread becomes worker-5 and the counter 6.
		objArr[0] = Long.valueOf(atomicLong.getAndIncrement());
		thread.setName(String.format(Locale.ROOT, nameFormat, objArr));
		Boolean daemon = this.daemon;
		// A null daemon flag or priority leaves the delegate's value unchanged.
		if (daemon != null) {
			thread.setDaemon(daemon);
		}
		Integer priority = this.priority;
		if (priority != null) {
			thread.setPriority(priority);
		}
		return thread;
	}
}
