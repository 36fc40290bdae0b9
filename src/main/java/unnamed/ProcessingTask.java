/*
 * Holds one image-processing request. At construction it copies the output size, crop rectangle,
 * matrix and dialog helper out of the cache key, names the request after the stage config's hash,
 * and creates one result slot per capture stage. updateState records state changes and, while the
 * listener is open, posts each change to the executor of the listener's cache key.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ProcessingTask {
    public final int priority;
    public final CacheKey cacheKey;
    public final DialogHelper dialogHelper;
    public final int height;
    public final int width;
    public final Rect cropRect;
    public final Matrix matrix;
    public final ProcessingListener listener;
    public final String requestId;
    public final ArrayList results;
    public final ResultFuture callback;
    /**
     * Starts at -1, so the first updateState call with any other value counts as a change.
     */
    public int state = -1;

    public ProcessingTask(CaptureStageConfig stagesInfo, CacheKey cacheKey, ProcessingListener listener, ResultFuture callback, int priority) {
        this.priority = priority;
        this.cacheKey = cacheKey;
        this.dialogHelper = cacheKey.dialogHelper;
        this.height = cacheKey.height;
        this.width = cacheKey.width;
        this.cropRect = cacheKey.cropRect;
        this.matrix = cacheKey.matrix;
        this.listener = listener;
        // Derived from the hash, so two stage configs with equal hashes give the same id.
        this.requestId = String.valueOf(stagesInfo.hashCode());
        this.results = new ArrayList();
        List captureStages = stagesInfo.captureStages;
        Objects.requireNonNull(captureStages);
        Iterator iterator = captureStages.iterator();
        // Each capture stage adds one zero, so results has as many slots as there are stages.
        // getClass throws NullPointerException on a null stage, and a null stage list fails at
        // requireNonNull.
        while (iterator.hasNext()) {
            ((CaptureStage) iterator.next()).getClass();
            this.results.add(Integer.valueOf(0));
        }
        this.callback = callback;
        MediaUtils2.truncateTag("ProcessingRequest");
    }

    public final void updateState(int newState) {
        // Repeated values are ignored: calling with 2 and then 2 again dispatches once.
        if (this.state != newState) {
            this.state = newState;
            // The new state is stored before the main-thread and closed checks, so a closed
            // listener still leaves the state updated, only without a dispatch.
            TypeConverters.checkMainThread();
            ProcessingListener listener = this.listener;
            if (listener.closed) {
                return;
            }
            CacheKey cacheKey = listener.cacheKey;
            // Both the executor and the cache key handed to TooltipDismisser come from the
            // listener, not from this task's own cacheKey field.
            cacheKey.executor.execute(new TooltipDismisser(cacheKey, newState));
        }
    }
}
