/*
 * Routes a click to one of five actions on a CloseAccountFragment, chosen by the mode fixed at
 * construction, so one listener class can serve several views. Modes 0 and 1 change or settle the
 * checkbox and then refresh the submit button. Mode 2 builds the confirmation dialog in either the
 * new-theme or the classic style and hands its positive button to an
 * AlertDialogButtonClickListener. Mode 3 only hides the keyboard, and any other mode opens the
 * reason bottom sheet with the current choice passed on.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import com.zoho.creator.app.CloseAccountBottomSheetFragment;
import com.zoho.creator.app.CloseAccountFragment;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.CustomAlertDialogUtil;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.alertdialog.NewThemeCustomAlertDialogUtil;

import java.util.Locale;

public final class CloseAccountClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0 to 3, negatives included, falls to the
     * default branch.
     */
    public final int mode;
    public final CloseAccountFragment fragment;

    public CloseAccountClickListener(CloseAccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CloseAccountFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                fragment.hideKeyboard();
                // The box is toggled by hand here, and updateSubmitButtonState runs after the
                // toggle so it sees the new checked value.
                fragment.checkBox.setChecked(!fragment.checkBox.isChecked());
                fragment.updateSubmitButtonState();
                break;
            case 1:
                // Drawable animations on the checkbox jump to their end state at once before the
                // submit button is refreshed.
                fragment.checkBox.jumpDrawablesToCurrentState();
                fragment.updateSubmitButtonState();
                break;
            case 2:
                View closeAccountDialogCloseAccountButton = null;

                // The cast requires the session's current app info to be an AppInfo; its account
                // name and a color int, passed as a decimal string, are the format arguments of
                // the message.
                AppInfo appInfo = (AppInfo) CreatorApiClient.appSession.currentAppInfo;
                String dialogMessage = fragment.getResources().getString(R.string.closeaccount_dialog_message, appInfo.accountName, String.valueOf(fragment.mActivity.getColor(R.color.close_account_dialog_to_mail_and_portal_url_color)));
                // Flag 0 is the legacy HTML mode, so markup in the formatted string resource
                // renders in the dialog body.
                Spanned spanned = Html.fromHtml(dialogMessage, 0);

                String closeAccountButtonText = fragment.getResources().getString(R.string.ui_label_delete);
                String dialogTitle = fragment.getResources().getString(R.string.closeaccount_dialog_title);
                CustomAlertDialog closeAccountDialog = null;
                if(fragment.isNewTheme){
                    closeAccountDialog = NewThemeCustomAlertDialogUtil.e(fragment.mActivity, dialogTitle, spanned, closeAccountButtonText, null, TwoButtonAlertDialogInfo.Companion.b(fragment.mActivity, DefaultAlertDialogType.WARNING), 16);
                    closeAccountDialogCloseAccountButton = NewThemeCustomAlertDialogUtil.a(closeAccountDialog, AlertDialog.BUTTON_POSITIVE);
                }else{
                    // The classic dialog shows both labels upper-cased in the device's default
                    // locale, while the new-theme path passes the delete label unchanged and null
                    // in the slot where the cancel label goes.
                    String closeAccountDialogSubmitButtonText = closeAccountButtonText.toUpperCase(Locale.getDefault());
                    String closeAccountDialogCancelButtonText = fragment.getResources().getString(R.string.ui_label_cancel).toUpperCase(Locale.getDefault());
                    closeAccountDialog = CustomAlertDialogUtil.b(fragment.mActivity, dialogTitle, spanned, closeAccountDialogSubmitButtonText, closeAccountDialogCancelButtonText, fragment.mActivity.getColor(R.color.close_account_textview_color), fragment.mActivity.getColor(R.color.close_account_dialog_cancel_button_text_color));
                    closeAccountDialogCloseAccountButton = (Button) closeAccountDialog.findViewById(com.zoho.creator.ui.base.R.id.custom_alert_dialog_positive_button);
                }
                // Either path can end with no button view, so the handler is attached only when a
                // view was found; it receives both the dialog and the fragment.
                if (closeAccountDialogCloseAccountButton != null) {
                    closeAccountDialogCloseAccountButton.setOnClickListener(new AlertDialogButtonClickListener(closeAccountDialog, fragment, 23));
                }
                break;
            case 3:
                fragment.hideKeyboard();
                break;
            default:
                CloseAccountBottomSheetFragment closeAccountListBottomSheetFragment = new CloseAccountBottomSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("SCREEN_TYPE", 2002);
                // The shown text is forwarded as SELECTED_REASON only when it differs from the
                // placeholder string, so the sheet never receives the placeholder as a chosen
                // reason.
                if (!fragment.selectedReasonTextView.getText().equals(fragment.getResources().getString(R.string.closeaccount_new_theme_select_reason))) {
                    bundle.putString("SELECTED_REASON", fragment.selectedReasonTextView.getText().toString());
                }
                closeAccountListBottomSheetFragment.setArguments(bundle);
                closeAccountListBottomSheetFragment.show(fragment.getParentFragmentManager(), "closeAccountReasonsFragment");
                break;
        }
    }
}
