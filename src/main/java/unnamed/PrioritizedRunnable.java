/*
 * Wraps a Runnable and runs it under a policy picked by mode. Modes 0 and 1 first set the calling
 * thread's priority to 10, with mode 1 ignoring any failure of that call. Mode 2 logs an Exception
 * from the task instead of throwing it, modes 3 and 4 just run the task, and any other mode sets
 * priority 0 first. The factory constructor ignores its factory argument and fixes mode 1.
 */
package unnamed;

import android.os.Process;

public final class PrioritizedRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    public PrioritizedRunnable(ConfigurableThreadFactory t, Runnable r) {
        this.mode = 1;
        this.task = r;
    }

    public PrioritizedRunnable(int mode, Runnable task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        Runnable r = task;
        switch(mode) {
            case 0:
                // The priority change stays on the thread after run returns, so a pooled thread
                // keeps it for later tasks.
                Process.setThreadPriority(10);
                r.run();
                return;
            case 1:
                try {
                    Process.setThreadPriority(10);
                } catch (Throwable ignored) {
                }
                r.run();
                return;
            case 2:
                // Only Exception is caught; an Error from the task still propagates.
                try {
                    r.run();
                } catch (Exception e) {
                    LogUtil.warn("Executor", "Background execution failure.", e);
                }
                return;
            case 3:
                r.run();
                return;
            case 4:
                r.run();
                return;
            default:
                Process.setThreadPriority(0);
                r.run();
                return;
        }
    }

    @Override
    public String toString() {
        switch(mode) {
            // Mode 3 reports the wrapped task's text, so logs show the task rather than this
            // wrapper.
            case 3:
                Runnable r = task;
                return r.toString();
            default:
                return super.toString();
        }
    }
}
