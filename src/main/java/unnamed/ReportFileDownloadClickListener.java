/*
 * A click handler for a report file download, built through one of two constructors that fix its
 * mode. On click it checks online mode at that moment. When online, it removes the content view
 * from the container and calls ReportActions.onDownloadComplete with the captured holder, file
 * name, retry flag and callback. When offline, it swaps the content for a progress indicator and
 * posts a runnable to run after 300 ms on a Handler bound to the clicking thread's looper. Mode 0
 * toggles separate content and progress views, while mode 1 toggles child views found by id inside
 * the content view.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportDownloadCallback;
import com.zoho.creator.ui.report.base.ReportHolder;

public final class ReportFileDownloadClickListener implements View.OnClickListener {

    public final HostActivity reportContext;
    public final ViewGroup container;
    public final ImageDownloadUtil.FileDownloadDataHolderForReport downloadHolder;
    public final String fileName;
    public final ReportDownloadCallback callback;
    public final ReportHolder reportHolder;
    public final View contentView, progressView;
    public final boolean isRetry;
    public final int mode;

    /**
     * Sets mode 0; progressView may be null here, since the offline path checks it before use.
     */
    public ReportFileDownloadClickListener(HostActivity context, FrameLayout container, LinearLayout contentView, ImageDownloadUtil.FileDownloadDataHolderForReport downloadHolder, ReportHolder reportHolder, String fileName, boolean isRetry, ReportDownloadCallback callback, View progressView) {
        this.reportContext = context;
        this.container = container;
        this.contentView = contentView;
        this.downloadHolder = downloadHolder;
        this.fileName = fileName;
        this.callback = callback;
        this.reportHolder = reportHolder;
        this.progressView = progressView;
        this.isRetry = isRetry;
        mode = 0;
    }

    /**
     * Sets mode 1; progressView must be non-null, because an online click calls setVisibility on
     * it without a check.
     */
    public ReportFileDownloadClickListener(HostActivity context, View progressView, ViewGroup container, View contentView, ImageDownloadUtil.FileDownloadDataHolderForReport downloadHolder, ReportHolder reportHolder, String fileName, boolean isRetry, ReportDownloadCallback callback) {
        this.reportContext = context;
        this.progressView = progressView;
        this.container = container;
        this.contentView = contentView;
        this.downloadHolder = downloadHolder;
        this.fileName = fileName;
        this.callback = callback;
        this.reportHolder = reportHolder;
        this.isRetry = isRetry;
        mode = 1;
    }

    @Override
    public void onClick(View v) {
        // Only modes 0 and 1 are ever set, and every mode other than 0 takes the default branch.
        switch (mode) {
            case 0:
                if (ZCBaseUtil.isOnlineMode(reportContext)) {
                    // The content view leaves the container before the download call, so it no
                    // longer shows while the download runs.
                    container.removeView(contentView);
                    ReportActions.onDownloadComplete(reportContext, downloadHolder, reportHolder, fileName, isRetry, callback);
                } else {
                    // Offline in mode 0: the content is hidden and any progress view shown, then
                    // BarcodeLayoutRunnable runs 300 ms later with these views.
                    contentView.setVisibility(View.GONE);
                    if (progressView != null) {
                        progressView.setVisibility(View.VISIBLE);
                    }
                    new Handler().postDelayed(new BarcodeLayoutRunnable(contentView, reportContext, progressView, 4), 300);
                }
                break;
            default:
                if (ZCBaseUtil.isOnlineMode(reportContext)) {
                    // In this mode the progress view is shown before the content is removed.
                    progressView.setVisibility(View.VISIBLE);
                    container.removeView(contentView);
                    ReportActions.onDownloadComplete(reportContext, downloadHolder, reportHolder, fileName, isRetry, callback);
                } else {
                    // Offline in mode 1: the retry layout and progress bar are looked up inside
                    // contentView, so both ids must exist in it, or findViewById returns null and
                    // the call throws.
                    contentView.findViewById(R.id.retryRelLayout).setVisibility(View.GONE);
                    contentView.findViewById(R.id.imgviewProgressBar).setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new ActionRunnable2(2, contentView, reportContext), 300);
                }
                break;
        }
    }
}
