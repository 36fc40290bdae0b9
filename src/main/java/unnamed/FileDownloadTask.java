/*
 * Describes one file download and submits it for execution. start derives an int id from the MD5
 * hex digest of the basePath/folder/fileName path. It registers the task in the shared requests
 * map under that id, marks it QUEUED with the next sequence number and submits a DownloadWorker to
 * the download executor, keeping the returned future. fail and cancel post their work to the
 * callback executor, and neither does anything once the state is CANCELLED.
 */
package unnamed;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileDownloadTask {

    public int taskId;

    public String tag;
    public String basePath;
    public String folder;
    public String fileName;

    public HashMap headers;
    public FileDownloadRequester config;

    public DownloadFuture future;
    public ResultCallback listener;

    public int retries;
    public int maxRetries;
    public int queuePosition;
    public boolean paused;

    public DownloadStatus state;

    public long startTime;
    public long endTime;

    public FileDownloadTask() {
    }

    /**
     * Sets ERROR before posting the callback, so the state has already changed when the callback
     * runs; a cancelled task keeps CANCELLED and posts nothing.
     */
    public final void fail(OfflineInfo e) {
        if (this.state != DownloadStatus.CANCELLED) {
            DownloadStatus status = DownloadStatus.ERROR;
            this.state = status;
            ((DownloadExecutors) ExecutorProvider.getInstance().executors).callbackExecutor.execute(new DelayedRunnable(this, e, false, 8));
        }

    }

    public final void cancel() {
        if (this.state != DownloadStatus.CANCELLED) {
            ((DownloadExecutors) ExecutorProvider.getInstance().executors).callbackExecutor.execute(new DownloadTaskRunnable(this, 0));
        }

    }

    /**
     * Returns the task id, or 0 if hashing fails; in that case the listener is already set but
     * nothing is registered or submitted.
     */
    public final int start(ResultCallback listener) {
        byte[] bigByteArray;
        this.listener = listener;
        String str = this.basePath + File.separator + this.folder + File.separator + this.fileName;

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            bigByteArray = md5.digest(str.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e) {
            DownloadLog.error("NoSuchAlgorithmException",e);
            return 0;
        }
        catch (UnsupportedEncodingException u) {
            DownloadLog.error("UnsupportedEncodingException",u);
            return 0;
        }

        StringBuilder sb = new StringBuilder(bigByteArray.length * 2);
        for (byte aBigByteArray : bigByteArray) {
            // Masking turns a signed byte into 0..255, and values below 16 get a leading zero, so
            // each byte gives two hex characters: -1 becomes ff and 10 becomes 0a.
            int bi = 255 & (int) aBigByteArray;
            if (bi < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(bi));
        }
        // Equal paths give equal ids, so a second task for the same file replaces the first in the
        // requests map.
        this.taskId = sb.toString().hashCode();

        DialogHelper manager = DialogHelper.getInstance();
        ((ConcurrentHashMap) manager.requests).put(this.taskId, this);
        this.state = DownloadStatus.QUEUED;
        this.queuePosition = ((AtomicInteger) manager.sequenceGenerator).incrementAndGet();
        this.future = (DownloadFuture) ((DownloadExecutors) ExecutorProvider.getInstance().executors).downloadExecutor.submit(new DownloadWorker(this));
        return this.taskId;
    }
}
