/*
 * Creates threads that wrap each submitted Runnable in a DelayedRunnable tied to this factory.
 * Each thread is named from a fixed "glide-" prefix, the given prefix and a counter owned by this
 * factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {

   public final ReportSyncHelper policy;
   public final boolean daemon;
   public final ConfigurableThreadFactory owner;
   public final AtomicInteger threadCounter;
   public final String threadNamePrefix;


   public GlideThreadFactory(ConfigurableThreadFactory f, String threadPrefix, boolean daemon) {
      this.owner = f;
      this.threadNamePrefix = threadPrefix;
      this.policy = ReportSyncHelper.DEFAULT;
      this.threadCounter = new AtomicInteger();
      this.daemon = daemon;
   }

   @Override
   public final Thread newThread(Runnable r) {
      DelayedRunnable task = new DelayedRunnable(this, r, false, 12);
      ConfigurableThreadFactory f = this.owner;
      String namePrefix = this.threadNamePrefix;
      f.getClass();
      Thread thread = new WorkerThread(task);
      // getAndIncrement numbers threads from 0 without gaps, even under concurrent calls; with
      // prefix "disk" the names are glide-disk-thread-0, then glide-disk-thread-1.
      int threadNum = this.threadCounter.getAndIncrement();
      thread.setName("glide-" + namePrefix + "-thread-" + threadNum);
      return thread;
   }
}
