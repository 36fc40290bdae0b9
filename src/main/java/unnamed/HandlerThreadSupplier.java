/*
 * Creates a new, unstarted HandlerThread on each get() call. The thread is named by
 * ThreadNames.build from the thread index and one of two name prefixes, chosen by kind: 0 or any
 * other value.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements ValueSupplier {
    public final int kind;
    public final int threadIndex;

    public HandlerThreadSupplier(int threadIndex, int kind) {
        this.kind = kind;
        this.threadIndex = threadIndex;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        int threadIndex = this.threadIndex;
        switch (kind) {
            case 0:
                return new HandlerThread(ThreadNames.build(threadIndex, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(ThreadNames.build(threadIndex, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
