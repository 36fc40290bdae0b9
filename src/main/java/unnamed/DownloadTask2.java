/*
 * Holds the state of one download: its request, the current connection and input stream, the
 * target file path, and the progress markers used for periodic syncs. syncPeriodically flushes and
 * syncs the output only after enough bytes and time have passed since the last sync. closeStreams
 * releases everything at the end, and restartDownload starts over from an empty file when the
 * server answers 416.
 */
package unnamed;

import android.webkit.URLUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.SyncFailedException;

public final class DownloadTask2 {
    public final DownloadRequest request;
    /**
     * When set, a successful flush and sync also fetches the download database.
     */
    public boolean paused;
    public int statusCode;
    public long bytesWritten;
    public HttpConnection response;
    public String filePath;
    public InputStream inputStream;
    /**
     * The byte count and clock time of the last periodic sync; syncPeriodically compares against
     * both.
     */
    public long lastSyncedBytes;
    public long startTime;

    public DownloadTask2(DownloadRequest downloadRequest) {
        this.request = downloadRequest;
    }

    public static String resolveFileName(HttpConnection httpConnection, DownloadRequest downloadRequest) {
        // Android's URLUtil guesses the name from the request url and the Content-Disposition and
        // Content-Type headers.
        return URLUtil.guessFileName(downloadRequest.url, httpConnection.connection.getHeaderField("Content-Disposition"), httpConnection.connection.getHeaderField("Content-Type"));
    }

    /**
     * Closes the input first, then flushes and syncs the file before closing the output. Each
     * failure is only printed so later steps still run, and the finally block closes the output
     * even if an unchecked error escapes.
     */
    public final void closeStreams(BufferedOutputStream bufferedOutputStream, FileDescriptor fileDescriptor) {
        HttpConnection httpConnection = this.response;
        if (httpConnection != null) {
            try {
                httpConnection.getClass();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        InputStream inputStream = this.inputStream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        try {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.flush();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.sync();
                } catch (SyncFailedException e4) {
                    e4.printStackTrace();
                }
            }
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        }
    }

    public final void deleteFile() {
        // filePath must be set; a null path makes the File constructor throw.
        File file = new File(this.filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The flush pushes buffered bytes to the descriptor, and the sync forces them to the device.
     * If either fails, the paused branch is skipped.
     */
    public final void syncAndFlush(BufferedOutputStream bufferedOutputStream, FileDescriptor fileDescriptor) {
        try {
            bufferedOutputStream.flush();
            fileDescriptor.sync();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (this.paused) {
            PageFetchHelper helper = DownloadConfig.INSTANCE.getDatabase();
            System.currentTimeMillis();
            helper.getClass();
        }
    }

    public final void syncPeriodically(BufferedOutputStream bufferedOutputStream, FileDescriptor fileDescriptor) {
        long j = this.request.downloadedBytes;
        long currentTimeMillis = System.currentTimeMillis();
        long j2 = j - this.lastSyncedBytes;
        long j3 = currentTimeMillis - this.startTime;
        // Both limits must be passed. Example: 100000 new bytes after 1500 ms waits; 70000 bytes
        // after 2500 ms syncs.
        if (j2 <= 65536 || j3 <= 2000) {
            return;
        }
        syncAndFlush(bufferedOutputStream, fileDescriptor);
        // The markers advance only after a sync, so bytes from skipped calls count toward the next
        // check.
        this.lastSyncedBytes = j;
        this.startTime = currentTimeMillis;
    }

    // On HTTP 416 (range not satisfiable) the partial file is dropped and the download starts over.
    public final void restartDownload() throws IOException, IllegalAccessException {
        // Any other status leaves the task unchanged.
        if (this.statusCode != 416) {
            return;
        }
        deleteFile();
        DownloadRequest request = this.request;
        request.downloadedBytes = 0L;
        request.totalBytes = 0L;
        (this.response = DownloadConfig.INSTANCE.createConnection()).connect(request);
        // Redirects are followed, and the final connection and its status replace the old ones.
        this.statusCode = (this.response = RedirectHandler.follow(this.response, request)).getResponseCode();
    }
}
