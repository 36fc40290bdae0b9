/*
 * Holds a lock-free task queue as a chain of TaskQueueCore segments, starting with one of capacity
 * 8. add, poll and close all work the same way. Each reads the current core through Unsafe and
 * delegates to it. When the core reports it is full or frozen, the method swings _cur$volatile to
 * core.next() with compare-and-swap and retries on the new core. size reads the current core's
 * packed state word without changing anything.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public class ConcurrentTaskQueue {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(ConcurrentTaskQueue.class, Object.class, "_cur$volatile");

    /**
     * This is the field offset Unsafe uses for the volatile read and the compare-and-swap of
     * _cur$volatile. It is computed once in the static initializer.
     */
    public static final long curOffset;

    private volatile Object _cur$volatile = new TaskQueueCore(8, false);

    static {
        try {
            Unsafe unsafe = UnsafeAccess.unsafe;
            curOffset = unsafe.objectFieldOffset(ConcurrentTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable th) {
            // Any reflection or Unsafe failure is rethrown unchecked, so class initialization
            // fails with the original throwable.
            throw sneakyThrow(th);
        }
    }

    public final boolean add(Runnable runnable) {
        while (true) {
            Unsafe unsafe = UnsafeAccess.unsafe;
            long offset = curOffset;
            TaskQueueCore core = (TaskQueueCore) unsafe.getObjectVolatile(this, offset);
            int result = core.add(runnable);
            // Core result 0 means the task was stored and 1 means the core must be replaced. 2
            // returns false to the caller, and any other value retries on the same reference.
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result != 2) {
                    continue;
                }
                return false;
            }
            TaskQueueCore next = core.next();
            // The spin stops once the swap succeeds or another thread has already replaced the
            // core. Either way the outer loop re-reads the current core.
            while (!unsafe.compareAndSwapObject(this, offset, core, next) && unsafe.getObjectVolatile(this, offset) == core) {
            }
        }
    }

    public final void close() {
        while (true) {
            Unsafe unsafe = UnsafeAccess.unsafe;
            long offset = curOffset;
            TaskQueueCore core = (TaskQueueCore) unsafe.getObjectVolatile(this, offset);
            if (core.close()) {
                return;
            }
            TaskQueueCore next = core.next();
            while (!unsafe.compareAndSwapObject(this, offset, core, next) && unsafe.getObjectVolatile(this, offset) == core) {
            }
        }
    }

    public final int size() {
        TaskQueueCore core = (TaskQueueCore) UnsafeAccess.unsafe.getObjectVolatile(this, curOffset);
        long state = TaskQueueCore.stateUpdater.get(core);
        // state keeps the head index in its low 30 bits and the tail index in the next 30 bits
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
    }

    public final Object poll() {
        while (true) {
            Unsafe unsafe = UnsafeAccess.unsafe;
            long offset = curOffset;
            TaskQueueCore core = (TaskQueueCore) unsafe.getObjectVolatile(this, offset);
            Object e2 = core.poll();
            // RETRY means this core can no longer serve polls. Any other value, including null, is
            // returned to the caller as is.
            if (e2 != TaskQueueCore.RETRY) {
                return e2;
            }
            TaskQueueCore next = core.next();
            while (!unsafe.compareAndSwapObject(this, offset, core, next) && unsafe.getObjectVolatile(this, offset) == core) {
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
