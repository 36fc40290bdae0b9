/*
 * Shows or hides a preparing dialog as a state flag changes, keeping the current dialog in a
 * holder shared with the caller. Each call first dismisses any dialog that is showing, then, when
 * the flag is true, opens a new loading dialog on the activity and stores it in the holder.
 */
package unnamed;

import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

public final class DownloadProgressListener implements PdfCallback {
    public final int classId;
    public final CalendarDataGuard context;
    public final ResultHolder2 holder;

    public DownloadProgressListener(ResultHolder2 resultHolder2, CalendarDataGuard calendarDataGuard, int i) {
        this.classId = i;
        this.holder = resultHolder2;
        this.context = calendarDataGuard;
    }

    @Override
    public final void onStateChanged(boolean z) {
        switch (this.classId) {
            case 0:
                HostActivity hostActivity = this.context.activity;
                // The holder keeps the last dialog across calls; it is null until one has been
                // stored.
                AlertDialogHolder alertDialogHolder = (AlertDialogHolder) this.holder.value;
                boolean featureFlag = ReportUtils.featureFlag;
                if (alertDialogHolder != null && alertDialogHolder.isShowing()) {
                    alertDialogHolder.dismiss();
                }
                // On false the dismissed dialog stays in the holder; nothing replaces it.
                if (z) {
                    this.holder.value = ReportUtils.showLoadingDialog(hostActivity, hostActivity.getResources().getString(R.string.downloadsoffline_label_preparing) + "...");
                    break;
                }
                break;
            // Other classId values run the same steps as case 0.
            default:
                HostActivity hostActivity2 = this.context.activity;
                AlertDialogHolder alertDialogHolder2 = (AlertDialogHolder) this.holder.value;
                boolean featureFlag2 = ReportUtils.featureFlag;
                if (alertDialogHolder2 != null && alertDialogHolder2.isShowing()) {
                    alertDialogHolder2.dismiss();
                }
                if (z) {
                    this.holder.value = ReportUtils.showLoadingDialog(hostActivity2, hostActivity2.getResources().getString(R.string.downloadsoffline_label_preparing) + "...");
                    break;
                }
                break;
        }
    }
}
