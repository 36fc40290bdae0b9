/*
 * Click handler for a dialog shown by the subform record listing; both mode values run the same
 * steps, so mode only tells instances apart.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.form.subform.SUBFormRecordListingActivity;

public final class DismissingClickListener implements View.OnClickListener {

    public final int mode;
    public final int index;
    public final SUBFormRecordListingActivity activity;
    public final FormTemplate formTemplate;
    public final AlertDialogHolder dialog;

    public DismissingClickListener(int i, SUBFormRecordListingActivity sUBFormRecordListingActivity, FormTemplate formTemplate, AlertDialogHolder alertDialogHolder, int i2) {
        this.mode = i2;
        this.index = i;
        this.activity = sUBFormRecordListingActivity;
        this.formTemplate = formTemplate;
        this.dialog = alertDialogHolder;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = SUBFormRecordListingActivity.DEFAULT_VALUE;
                // Only index 0 opens the record URL for the stored template; any other index just
                // closes the dialog.
                if (this.index == 0) {
                    this.activity.openRecordUrl(this.formTemplate);
                }
                // The dialog is dismissed on every click, after the record URL is opened when that
                // applies.
                this.dialog.dismiss();
                return;
            default:
                int i2 = SUBFormRecordListingActivity.DEFAULT_VALUE;
                if (this.index == 0) {
                    this.activity.openRecordUrl(this.formTemplate);
                }
                this.dialog.dismiss();
                return;
        }
    }
}
