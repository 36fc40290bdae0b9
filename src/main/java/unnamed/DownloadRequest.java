/*
 * Abstract base for a background download job. It keeps the app context, the WorkerParameters, a
 * stopped flag and an atomic run-attempt counter, and leaves starting and stopping, each returning
 * a CompleterFuture, to subclasses.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DownloadRequest {

    public final Context appContext;
    public final WorkerParameters workerParams;
    public boolean stopped;
    public final AtomicInteger runAttemptCount;

    public DownloadRequest(Context appContext, WorkerParameters workerParams) {
        this.runAttemptCount = new AtomicInteger(-256);
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public abstract CompleterFuture startWork();

    public abstract CompleterFuture stopWork();

}
