/*
 * Reacts to the end of a file download. On success it passes the report's name and the downloaded
 * file's absolute path to ZCViewUtil to set up printing. On both success and error it then reports
 * false to the completion listener.
 */
package unnamed;

import android.util.Log;

import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.android.library.print.PrintCallback;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.io.File;

public final class FileDownloadHandler implements FileDownloader.FileDownloadStatusListener {

    public final ZCBaseActivity activity;
    public final FieldFormatter report;
    public final File destinationFile;
    public final PrintCallback callback;
    public final PdfCallback completionListener;

    public FileDownloadHandler(ZCBaseActivity activity, FieldFormatter report, File outputFile, PrintCallback pdfManager, PdfCallback onPrintCallback) {
        this.activity = activity;
        this.report = report;
        this.destinationFile = outputFile;
        this.callback = pdfManager;
        this.completionListener = onPrintCallback;
    }

    @Override
    public void onError(int errorCode, String message) {
        // The error code and message are ignored, and the listener receives only false.
        this.completionListener.onResult(false);
    }

    @Override
    public void onComplete() {
        // Any Throwable from the print setup is logged and swallowed, so the listener call below
        // still runs.
        try {
            ZCViewUtil.setSettingsToZCPrintDocumentAdapterNew(this.activity, null, this.report.name, this.destinationFile.getAbsolutePath(), this.callback);
        } catch (Throwable e) {
            Log.e("ZC View Util", String.valueOf(e.getMessage()));
        }
        // Runs whether the print setup succeeded or was logged, and passes false here as well.
        this.completionListener.onResult(false);
    }
}
