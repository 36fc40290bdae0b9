/*
 * When the dialog is cancelled, the form moves on to its next pending field, and then the dialog
 * this listener was built with is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.zoho.creator.ui.form.FormFragment;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final CustomAlertDialog dialog;
    public final FormFragment form;

    public DialogCancelListener2(FormFragment formFragment, CustomAlertDialog customAlertDialog) {
        this.form = formFragment;
        this.dialog = customAlertDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        FormFragment utility = FormFragment.utility;
        this.form.processNextPendingField();
        this.dialog.dismiss();
    }
}
