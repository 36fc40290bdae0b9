/*
 * Status listener for one file key. When the download completes or fails, it removes the key from
 * ReportUtils.pendingRequests and passes the key to the DownloadCallback. On error it first
 * deletes any file already written at the target path.
 */
package unnamed;

import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.File;

public final class FileDownloadCallback2 implements FileDownloader.FileDownloadStatusListener {
    public final DownloadCallback listener;
    public final File file;
    public final String fileKey;

    public FileDownloadCallback2(String str, DownloadCallback downloadCallback, File file) {
        this.fileKey = str;
        this.listener = downloadCallback;
        this.file = file;
    }

    @Override // com.zoho.creator.ui.base.FileDownloader.FileDownloadStatusListener
    public final void onError(int i, String str) {
        // Only the key reaches onInfo; the error code and message are dropped. Here the key leaves
        // pendingRequests after the listener runs, whereas onComplete removes it first.
        File file = this.file;
        if (file.exists()) {
            file.delete();
        }
        this.listener.onInfo(this.fileKey);
        ReportUtils.pendingRequests.remove(this.fileKey);
    }

    @Override // com.zoho.creator.ui.base.FileDownloader.FileDownloadStatusListener
    public final void onComplete() {
        ReportUtils.pendingRequests.remove(this.fileKey);
        this.listener.onWarning(this.fileKey);
    }
}
