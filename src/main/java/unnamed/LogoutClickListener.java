/*
 * Click handler for dialog buttons whose mode picks the action. Mode 0 asks the user to confirm
 * signing out through SignOutUtil, with a LogoutHelper bound to the activity. Any other mode
 * finishes the activity. Each path dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.zoho.creator.app.LogoutHelper;
import com.zoho.creator.ui.base.LogoutConfirmAction;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.SignOutUtil;

public final class LogoutClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;
    public final AlertDialogHolder dialog;

    /**
     * The two-argument form always uses mode 0, the sign-out path.
     */
    public LogoutClickListener(AlertDialogHolder alertDialogHolder, Activity activity2) {
        this.mode = 0;
        this.activity = activity2;
        this.dialog = alertDialogHolder;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        Activity activity2 = this.activity;
        ConnectionDialog connectionDialog = this.dialog;
        switch (i) {
            case 0:
                LogoutHelper logoutHelper = new LogoutHelper(activity2, null);
                String conformation = activity2.getString(R.string.appsettings_logout_conformation);
                // Null check on the loaded confirmation string before it is shown.
                conformation.getClass();
                SignOutUtil.confirmSignOut(activity2, conformation, true, new LogoutConfirmAction(activity2, logoutHelper));
                // The dialog is dismissed right after the confirmation is requested, without
                // waiting for the user's answer.
                connectionDialog.dismiss();
                return;
            case 1:
                connectionDialog.dismiss();
                activity2.finish();
                return;
            default:
                connectionDialog.dismiss();
                activity2.finish();
                return;
        }
    }

    public LogoutClickListener(AlertDialogHolder alertDialogHolder, Activity activity2, int i) {
        this.mode = i;
        this.dialog = alertDialogHolder;
        this.activity = activity2;
    }
}
