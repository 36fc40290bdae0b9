/*
 * Runnable that handles the outcome of a logout. Result type 0 means failure and any other value
 * means success. Either path first dismisses the progress dialog if one was given. Failure shows
 * an info dialog naming the user id saved during logout, with the current timestamp and app
 * version as label and value rows. Success clears session data through the listener.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.InfoModel;

import java.util.ArrayList;

public final class LogoutCallbackTask implements Runnable {
    public final int resultType;
    public final ConnectionDialog dialog;
    public final com.zoho.creator.app.LogoutHelper listener;

    public LogoutCallbackTask(ConnectionDialog dialog, com.zoho.creator.app.LogoutHelper listener, int i) {
        this.resultType = i;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int i = this.resultType;
        com.zoho.creator.app.LogoutHelper listener = this.listener;
        ConnectionDialog dialog = this.dialog;
        switch (i) {
            case 0:
                Log.e("ProfileActivity", "logout failed");
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The title argument is the user id stored under LOGGED_IN_USER_ID_DURING_LOGOUT
                // in the Login preferences; it is null if none was saved.
                Object[] args = new Object[1];
                Activity activity = listener.activity;
                String token = activity.getSharedPreferences("Login", 0).getString("LOGGED_IN_USER_ID_DURING_LOGOUT", null);
                args[0] = token;
                // Each pair is a localized label and its value, shown as rows in the dialog body.
                ArrayList arrayList = new ArrayList();
                String string2 = activity.getString(R.string.common_message_logging_key_time);
                CreatorApiClient companion = CreatorApiClient.Companion;
                String string3 = CreatorApiClient.formatTimestamp(System.currentTimeMillis());
                arrayList.add(new Pair3(string2, string3));
                String string4 = activity.getString(R.string.common_message_logging_key_app_version);
                String string5 = CreatorApiClient.getAppVersionString();
                arrayList.add(new Pair3(string4, string5));
                String string6 = activity.getString(R.string.common_message_sign_out_failed);
                string6.getClass();
                String string7 = activity.getString(R.string.splash_logged_in_info_dialog_title, args);
                InfoModel.PairInfoModel informationModel = new InfoModel.PairInfoModel(arrayList);
                ConnectionDialog dVar = AlertDialogUtil.createInfoDialog(activity, string6, string7, informationModel);

                // The positive button (-1 is DialogInterface.BUTTON_POSITIVE) gets a click
                // listener built with mode 2 that holds the new dialog and the activity.
                AlertDialogUtil.findButton(dVar, -1).setOnClickListener(new LogoutClickListener(dVar, activity, 2));
                return;
            default:
                Log.e("ProfileActivity", "logout success");
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Reached for every non-zero result type, after the dialog is dismissed.
                listener.clearSessionData();
                return;
        }
    }
}
