/*
 * Thread subclass whose run behavior depends on which constructor built it: a timeout watchdog
 * loop, a runnable run at lowered priority, a lowest-priority thread that only waits until
 * interrupted, or a plain run of the runnable. The watchdog shares TimeoutNode's lock and idle
 * sentinel with TimeoutNodes.awaitTimeout and calls timedOut on each node it returns.
 */
package unnamed;

import java.util.concurrent.locks.Lock;

public final class WorkerThread extends Thread {
    /**
     * The constructor fixes the mode: name only gives 0, runnable 1, runnable with name 2, and
     * thread group with name 3. Mode 2 takes the default branch.
     */
    public final int mode;

    public WorkerThread(Runnable runnable, String name) {
        this.mode = 2;
        super(runnable, name);
    }

    public WorkerThread(Runnable runnable) {
        this.mode = 1;
        super(runnable);
    }

    public WorkerThread(String name) {
        this.mode = 0;
        super(name);
    }

    public WorkerThread(ThreadGroup threadGroup, String name) {
        this.mode = 3;
        super(threadGroup, name);
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Timeout watchdog: notifies each expired node and stops once the idle sentinel comes back
                while (true) {
                    try {
                        while (true) {
                            Lock lock = TimeoutNode.access$getLock$cp();
                            // awaitTimeout runs under the shared lock. The finally block releases
                            // the lock, including on the sentinel return, before timedOut is
                            // called, so callbacks never hold it.
                            lock.lock();
                            TimeoutNode node;
                            try {
                                node = TimeoutNodes.awaitTimeout();
                                // Receiving the sentinel is the only exit: an InterruptedException
                                // is caught by the outer loop, which simply starts waiting again.
                                if (node == TimeoutNode.access$getIdleSentinel$cp()) {
                                    TimeoutNode.access$setIdleSentinel$cp(null);
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            // awaitTimeout may return null, in which case the loop goes straight
                            // back to waiting.
                            if (node != null) {
                                node.timedOut();
                            }
                        }
                    } catch (InterruptedException e) {
                    }
                }
            case 1:
                // A higher niceness value than the default lowers this thread's priority before
                // the runnable runs; mode 3 uses 19, the lowest.
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            case 3:
                android.os.Process.setThreadPriority(19);
                // Keeps the thread alive until it is interrupted
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
            default:
                super.run();
                return;
        }
    }
}
