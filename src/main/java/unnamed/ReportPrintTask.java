/*
 * Prints a report screen once a preparation step succeeds, or runs the screen's print-state action
 * when it is cancelled. onSuccess wraps the screen's printState in an ExportErrorCallback and
 * builds an EmojiCompatHelper over the screen, the report and the selected items. It passes that
 * helper, through an AndroidViewPrintAdapter, to the system PrintManager with an A4 page size and
 * page numbers off. The print job name is derived from the app name label.
 */
package unnamed;

import android.print.PrintAttributes;
import android.print.PrintManager;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportScreen;

import java.util.ArrayList;

public final class ReportPrintTask implements AsyncCallback {
    public final ReportScreen reportScreen;

    public final Report reportSource;

    public final String documentName;

    /**
     * Passed unchanged into the EmojiCompatHelper that supplies the printed content.
     */
    public final ArrayList selectedItems;

    public ReportPrintTask(ReportScreen reportScreen,
            Report reportSource,
            String documentName,
            ArrayList selectedItems) {
        this.reportScreen = reportScreen;
        this.reportSource = reportSource;
        this.documentName = documentName;
        this.selectedItems = selectedItems;
    }

    @Override // AsyncCallback
    public final void onCancel() {
        ReportPrintState reportPrintState = this.reportScreen.printState;
        // With no printState set, cancelling does nothing.
        if (reportPrintState != null) {
            reportPrintState.run();
        }
    }

    @Override // AsyncCallback
    public final void onSuccess() {
        PrintAttributes.MediaSize pageSize;
        ReportScreen reportScreen = this.reportScreen;
        ExportErrorCallback errorCallback =
                new ExportErrorCallback(reportScreen.printState);
        // The page size is fixed to ISO A4.
        pageSize = PrintAttributes.MediaSize.ISO_A4;
        EmojiCompatHelper listViewInteractionState =
                new EmojiCompatHelper(errorCallback,
                        reportScreen,
                        this.reportSource,
                        this.selectedItems);
        ZCBaseActivity activity = reportScreen.activity;
        activity.getClass();
        // "print" is the PrintManager service name, so the cast below matches what the service
        // lookup returns.
        Object systemService = activity.appContext.getSystemService("print");
        systemService.getClass();
        PrintManager printManager = (PrintManager) systemService;
        String string = activity.getString(R.string.ui_label_appname);
        string.getClass();
        // BaseLayoutHelper.toPrintJobName turns the app name label into the job name shown by the
        // print system.
        String n = BaseLayoutHelper.toPrintJobName(string);
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        if (pageSize != null) {
            builder.setMediaSize(pageSize);
        } else {
            builder.setMediaSize(pageSize);
        }
        AndroidViewPrintAdapter androidViewPrintAdapter =
                new AndroidViewPrintAdapter(activity, listViewInteractionState, this.documentName);
        // Page numbers are turned off on the adapter before printing starts.
        androidViewPrintAdapter.showPageNumbers = false;
        printManager.print(n, androidViewPrintAdapter, builder.build());
    }
}
