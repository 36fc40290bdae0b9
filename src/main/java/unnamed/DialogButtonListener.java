/*
 * Handles a click on a form dialog's button by running one of several fixed actions selected by an
 * integer code. The actions dismiss the dialog and then finish the host activity, open a settings
 * screen, or resume the fragment's field or navigation flow. Both constructors fill the same three
 * fields and differ only in parameter order.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.form.FormFragment;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 to 5 have dedicated handling, and any other value
     * dismisses the dialog and navigates.
     */
    public final int action;
    public final FormFragment formFragment;
    public final Dialog dialog;

    public DialogButtonListener(FormFragment formFragment, Dialog dialog, int action) {
        this.action = action;
        this.formFragment = formFragment;
        this.dialog = dialog;
    }

    /**
     * Same as the other constructor with the first two parameters swapped; both leave the listener
     * in the same state.
     */
    public DialogButtonListener(Dialog dialog, FormFragment formFragment, int action) {
        this.action = action;
        this.dialog = dialog;
        this.formFragment = formFragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        FormFragment formFragment = this.formFragment;
        Dialog customAlertDialog = this.dialog;
        switch (i) {
            case 0:
                // Codes 0 and 1 differ only in which shared flag they set to TRUE before the
                // dialog closes and the host activity finishes.
                ZCBaseUtil.putSharedObject(Boolean.TRUE, "ISLINKNAMEERROR");
                customAlertDialog.dismiss();
                formFragment.getHostActivity().finish();
                return;
            case 1:
                ZCBaseUtil.putSharedObject(Boolean.TRUE, "ISAPPLINKNAMEERROR");
                customAlertDialog.dismiss();
                formFragment.getHostActivity().finish();
                return;
            case 2:
                Intent dialogIntent = new Intent("android.settings.NFC_SETTINGS");
                // The fragment gets the NFC settings result back under request code 55.
                formFragment.startActivityForResult(dialogIntent, 55);
                customAlertDialog.dismiss();
                return;
            case 3:
                // Code 3 moves the form on to its next pending field, then closes the dialog.
                formFragment.processNextPendingField();
                customAlertDialog.dismiss();
                return;
            case 4:
                Intent intent = new Intent();
                FormViewModel formViewModel = formFragment.formViewModel;
                if (formViewModel != null) {
                    SubformRowList subformRows = formViewModel.subformRows;
                    if (subformRows != null) {
                        TypeAliasExpansion subform = formFragment.activeSubformRow;
                        if (subform != null) {
                            // The result carries the active row's index as DeletedEntry only when
                            // the view model has subform rows and a row is active; otherwise the
                            // intent has no extras.
                            intent.putExtra("DeletedEntry", subformRows.indexOfRow(subform));
                        }
                    }

                    // -1 is Activity.RESULT_OK, so the calling activity receives this intent as a
                    // success result.
                    formFragment.getHostActivity().setResult(-1, intent);
                    formFragment.getHostActivity().finish();
                    customAlertDialog.dismiss();
                } else {
                    // A null view model is reported as the uninitialized property formVM, and the
                    // listener aborts without dismissing the dialog or finishing the activity.
                    MediaUtils2.throwUninitializedProperty("formVM");
                    throw null;
                }

                return;
            case 5:
                Log.e("FormFragment", "showImproveLocationAccuracyDialog: Turn on tapped \u2014 opening accuracy settings");
                customAlertDialog.dismiss();
                LocationProviderInterface locationProvider = formFragment.locationProvider;
                // With no location provider the dialog still closes, but no settings screen opens.
                if (locationProvider != null) {
                    locationProvider.openAccuracySettings();
                }
                return;
            default:
                // Any unlisted code, for example 6 or -1, closes the dialog and then continues the
                // fragment's navigation.
                customAlertDialog.dismiss();
                formFragment.processNavigation();
                return;
        }
    }
}
