/*
 * Handles tasks a ThreadPoolExecutor rejects by only calling
 * MediaUtils2.truncateTag("CameraExecutor"); the task is not run and no exception is thrown.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraExecutorRejectionHandler implements RejectedExecutionHandler {
    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        MediaUtils2.truncateTag("CameraExecutor");
    }
}
