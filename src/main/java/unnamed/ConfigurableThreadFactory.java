/*
 * Thread factory whose kind, fixed at construction, picks what it builds. Kind 2 gives a named
 * thread at priority 10, the maximum; kind 1 a WorkerThread; kinds 0 and 3 wrap the task in
 * PrioritizedRunnable; kind 4 a PriorityThread; any other value a thread named
 * SplitCompatBackgroundThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ConfigurableThreadFactory implements ThreadFactory {
    public final int kind;

    public ConfigurableThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = this.kind;
        if (i == 2) {
            Thread thread = new Thread(runnable);
            thread.setPriority(10);
            thread.setName("CameraX-camerax_high_priority");
            return thread;
        }
        if (i == 1) {
            return new WorkerThread(runnable);
        }
        if (i == 0) {
            return new Thread(new PrioritizedRunnable(0, runnable), "glide-active-resources");
        }
        if (i == 4) {
            return new PriorityThread(runnable);
        }
        if (i == 3) {
            return new Thread(new PrioritizedRunnable(this, runnable));
        }
        return new Thread(runnable, "SplitCompatBackgroundThread");
    }
}
