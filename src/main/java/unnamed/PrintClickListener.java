/*
 * Dialog click handler for printing. On a click, it runs ReportUtils.executeAsyncTask with the
 * activity, the report formatter, the item count and a ServiceHolder action that holds this
 * listener. That gives the action access to the items, media size, title and selection flags kept
 * here.
 */
package unnamed;

import android.content.DialogInterface;
import android.print.PrintAttributes;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;

public final class PrintClickListener implements DialogInterface.OnClickListener {

    public final ZCBaseActivity activity;
    public final FieldFormatter report;
    public final ArrayList items;
    public final PrintAttributes.MediaSize mediaSize;
    public final String title;
    public final boolean[] selected;

    public PrintClickListener(ZCBaseActivity activity, FieldFormatter report, ArrayList items, PrintAttributes.MediaSize mediaSize, String title, boolean[] selected) {
        this.activity = activity;
        this.report = report;
        this.items = items;
        this.mediaSize = mediaSize;
        this.title = title;
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int count = items.size();
        // The pressed button is not checked, so every click starts the task.
        ServiceHolder action = new ServiceHolder(this, 18);
        ReportUtils.executeAsyncTask(activity, report, count, action);
    }

}
