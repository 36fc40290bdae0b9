/*
 * Bridges FileDownloader callbacks to a suspended coroutine by resuming it with a file path.
 * Completion resumes with the path last reported by progress, or with the default value; an error
 * resumes with null. When progress reports a name that already exists in the target directory, the
 * running request is cancelled, cleanup of its ".temp" path is queued, and the coroutine resumes
 * at once with that name.
 */
package unnamed;

import android.util.Log;

import com.zoho.creator.ui.base.FileDownloader;

import java.io.File;
import java.util.concurrent.FutureTask;

public final class DownloadStatusListener implements FileDownloader.FileDownloadStatusListenerExtended {
    public final SafeContinuation continuation;
    public final String defaultValue;
    public final File directory;
    public final FileDownloader downloader;
    /**
     * This is the last name reported by onProgress. It stays null until then, in which case
     * onComplete falls back to defaultValue.
     */
    public String resolvedPath;

    public DownloadStatusListener(SafeContinuation continuation, String str, File file, FileDownloader fileDownloader) {
        this.continuation = continuation;
        this.defaultValue = str;
        this.directory = file;
        this.downloader = fileDownloader;
    }

    @Override
    public final void onComplete() {
        String str = this.resolvedPath;
        if (str == null) {
            str = this.defaultValue;
        }
        this.continuation.resumeWith(str);
    }

    @Override
    public final void onError(int i, String str) {
        // Errors are logged and the continuation is resumed with no path, so the waiting caller
        // does not stay suspended.
        Log.e("File Download Util", "Exception in downloading file ::: type::: " + i + " ::: " + str);
        this.continuation.resumeWith(null);
    }

    @Override
    public final void onProgress(String str) {
        this.resolvedPath = str;
        // The reported name is resolved against the directory, and only an existing file ends the
        // wait from this callback.
        File file = new File(this.directory, str);
        if (file.exists()) {
            FileDownloader fileDownloader = this.downloader;
            DownloadRequest request = fileDownloader.currentCall;
            if (request != null) {
                // mark the running request cancelled and stop its task
                DownloadStatus cancelled = request.status = DownloadStatus.CANCELLED;
                FutureTask future = request.future;
                if (future != null) {
                    future.cancel(true);
                }
                request.status = cancelled;
                ((ExecutorHolder) WrapperAdapter.getInstance().mWrapped).callbackExecutor.execute(new RequestRunnable(request, 1));
                // The partial-download path is the directory and file name joined by buildPath
                // with ".temp" appended. Cleanup of that path runs on the single executor, keyed
                // by the request id.
                String concat = PathUtils.buildPath(request.directory, request.fileName).concat(".temp");
                int requestId = request.requestId;
                ((ExecutorHolder) WrapperAdapter.getInstance().mWrapped).singleExecutor.execute(new TempFileCleanupTask(requestId, concat));
            }
            // resolvedPath was set to str at the top of this method, so this resumes with the same
            // reported name.
            String str2 = this.resolvedPath;
            if (str2 != null) {
                str = str2;
            }
            this.continuation.resumeWith(str);
        }
    }
}
