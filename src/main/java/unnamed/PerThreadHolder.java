/*
 * Gives each thread its own ThreadHandle, creating a ThreadWrapper around the current thread on
 * first request and reusing it afterwards on that thread.
 */
package unnamed;

public abstract class PerThreadHolder {
   public static final ThreadLocal THREAD_LOCAL = new ThreadLocal();

   public static ThreadHandle getCurrent() {
      ThreadLocal threadLocal = THREAD_LOCAL;
      ThreadHandle threadCurrent = (ThreadHandle) threadLocal.get();
      if (threadCurrent == null) {
         threadCurrent = new ThreadWrapper(Thread.currentThread());
         threadLocal.set(threadCurrent);
      }

      return (ThreadHandle)threadCurrent;
   }
}
