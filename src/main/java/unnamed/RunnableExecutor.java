/*
 * Executor with two ways to run tasks. The no-argument constructor sends runnables to a fixed pool
 * of two threads. The Looper constructor instead posts them to a zzg built on that looper.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RunnableExecutor implements Executor {
    /**
     * Mode 0 means delegate is the ExecutorService; mode 1 means delegate is the zzg. The
     * constructor sets the mode together with the delegate it matches.
     */
    public final int mode;
    public static volatile RunnableExecutor instance;
    public final Object delegate;

    public RunnableExecutor() {
        this.mode = 0;
        this.delegate = Executors.newFixedThreadPool(2, new PoolThreadFactory(3));
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.delegate).execute(runnable);
                return;
            default:
                ((com.google.android.gms.internal.common.zzg) this.delegate).post(runnable);
                return;
        }
    }

    public RunnableExecutor(Looper looper) {
        this.mode = 1;
        this.delegate = new com.google.android.gms.internal.common.zzg(looper);
    }
}
