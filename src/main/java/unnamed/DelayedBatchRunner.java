/*
 * Runnable, posted on the main-thread Handler, that works through a shared BatchState one key per
 * run. When the batch is empty it stops; when the time check fails it reposts itself with a
 * growing delay. A non-null key instead ends in InsetsMarginHelper.abort(). The stopped flag
 * blocks the repost.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class DelayedBatchRunner implements Runnable {
    public static final CreatorHttpHelper DEFAULT_TIMER = new CreatorHttpHelper(11);
    public final CreatorHttpHelper clock;
    public long delayMillis;
    public final Handler handler;
    /**
     * Shared with whoever built this runner: run reads and changes keys, counts, index and
     * remaining in place.
     */
    public final BatchState mediaItemBatchState;
    public final HashSet pendingPrefetches;
    public boolean stopped;

    public DelayedBatchRunner(BitmapPool bitmapPool, RunnerConfig runnerConfig, BatchState batchState) {
        // The Handler is bound to the main Looper, so every reposted run executes on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        this.pendingPrefetches = new HashSet<>();
        // Starting retry delay; it grows each time a run is reposted.
        this.delayMillis = 40L;
        this.mediaItemBatchState = batchState;
        this.clock = DEFAULT_TIMER;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Dereferences clock, so a null clock fails here with a NullPointerException.
        this.clock.getClass();
        long jCurrentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        BatchState batchState = this.mediaItemBatchState;
        if (batchState.remaining == 0 || SystemClock.currentThreadTimeMillis() - jCurrentThreadTimeMillis >= 32) {
            // When stopped is set the runner returns without reposting, whatever remains in the
            // batch.
            if (!this.stopped) {
                if (batchState.remaining == 0) {
                    return;
                }
                // Retry later, backing off up to one second.
                long j = this.delayMillis;
                // The current delay is used and the next one is quadrupled with a cap: posted
                // delays go 40, 160, 640, 1000, 1000 ms.
                this.delayMillis = Math.min(j * 4, 1000L);
                this.handler.postDelayed(this, j);
            }
            return;
        }
        ArrayList keys = (ArrayList) batchState.keys;
        if (keys.get(batchState.index) == null) {
            HashMap map = (HashMap) batchState.counts;
            Integer num = (Integer) map.get(null);
            // counts holds how many times a key is queued; the key is removed from keys only when
            // its count reaches 1, otherwise the count drops by one.
            if (num.intValue() == 1) {
                map.remove(null);
                keys.remove(batchState.index);
            } else {
                map.put(null, Integer.valueOf(num.intValue() - 1));
            }
            batchState.remaining--;
            // Index advances round-robin: with 3 keys, index 2 wraps to 0; an emptied list resets
            // it to 0.
            batchState.index = keys.isEmpty() ? 0 : (batchState.index + 1) % keys.size();
            HashSet hashSet = this.pendingPrefetches;
            if (!hashSet.contains(null)) {
                hashSet.add(null);
                throw null;
            }
            throw null;
        }
        InsetsMarginHelper.abort();
    }
}
