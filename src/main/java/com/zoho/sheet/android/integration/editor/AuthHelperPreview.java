/*
 * Gates an action behind sign-in and account identity, using the shared account OAuth SDK
 * instance. executeAfterLogin runs the listener at once when a user is signed in. Otherwise it
 * opens the account chooser and finishes the calling activity's task. Once a token arrives, the
 * callback records the sign-in in preferences and restarts the activity with its original intent.
 * executeAfterZuidMatch runs the listener only when the current user's zuid equals the given one;
 * otherwise it shows a mismatch dialog and the action does not run.
 */
package com.zoho.sheet.android.integration.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.utils.PreferencesUtilPreview;
import com.zoho.sheet.android.integration.zscomponents.dialog.ConfirmationDialog;

public class AuthHelperPreview {

    IAMOAuth2SDK sdk;
    Context context;

    public AuthHelperPreview(Context context, View progressView) {
        this.context = context;
        sdk = IAMOAuth2SDK.getInstance(context.getApplicationContext());
    }

    public interface ActionListener {
        void onActionSuccess();
    }

    public void executeAfterLogin(AppCompatActivity activity, ActionListener actionListener){
        if(sdk.isUserSignedIn()){
            actionListener.onActionSuccess();
        } else {
            // On this path the listener is never called; the activity's own intent is captured so
            // that the callback can relaunch the same request once a token arrives.
            sdk.presentAccountChooser(activity, new CustomTokenCallback(activity.getIntent()));
            activity.finishAndRemoveTask();
        }
    }

    /**
     * Captures the intent that started the activity so that a successful login replays that
     * request through the context passed to the constructor.
     */
    class CustomTokenCallback extends IAMTokenCallback {

        Intent intent;

        public CustomTokenCallback(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void onTokenFetchComplete(IAMToken iamToken) {
            PreferencesUtilPreview.setUserSignedIn(true);
            // Sign-in is recorded, and the device-spreadsheet flag is reset before the replayed
            // intent starts.
            PreferencesUtilPreview.setDeviceSpreadsheetShown(false);
            context.startActivity(intent);

        }

        @Override
        public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
            Toast.makeText(context, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onTokenFetchInitiated() {

        }
    }

    public void executeAfterZuidMatch(AppCompatActivity activity,String zuid,ActionListener actionListener){
        // Uses String.equals on the current user's zuid, so a null zuid argument never matches and
        // leads to the dialog.
        if(sdk.getCurrentUser().getZuid().equals(zuid)){
            actionListener.onActionSuccess();
        } else {
            ConfirmationDialog confirmationDialog = new ConfirmationDialog();
            confirmationDialog.setTitle(R.string.account_mismatch);
            confirmationDialog.setMessage(R.string.service_account_does_not_match_with_zs_account);
            confirmationDialog.setPositiveActionLabel(R.string.ok);
            confirmationDialog.setPositiveActionListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            confirmationDialog.setRetainInstance(true);
            // Because the dialog is not cancelable, it can only be closed through its OK button.
            confirmationDialog.setCancelable(false);
            confirmationDialog.show(activity.getSupportFragmentManager(),"ACCOUNT_MISMATCH");
        }
    }
}
