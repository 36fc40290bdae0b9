/*
 * Handles the three buttons of an app update dialog, picked by kind: 0 for update, 1 for ignore,
 * and any other value for remind later. Each branch reports its choice through
 * AppUpdateUtils.trackEvent with the alert's updateId. Each branch also closes the alert through
 * dismissAlert, except that the update branch leaves the dialog open when the alert's option is
 * "3".
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zoho.apptics.appupdates.AppUpdateDialogFragment;
import com.zoho.apptics.appupdates.AppUpdateModuleImpl;

public final class AppUpdateDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AppUpdateDialogFragment fragment;

    public AppUpdateDialogClickListener(AppUpdateDialogFragment appUpdateDialogFragment, int i) {
        this.kind = i;
        this.fragment = appUpdateDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppUpdateDialogFragment appUpdateDialogFragment = this.fragment;
                AppUpdateModuleImpl module = AppUpdateUtils.moduleImpl;
                // The click is tracked before navigation, so it is recorded even if opening the
                // review or store page throws.
                AppUpdateUtils.trackEvent(appUpdateDialogFragment.getUpdateInfo().updateId, UpdatePromptAction.UPDATE_CLICKED);
                // alertType 2 starts the in-app review flow; every other type opens the store
                // listing with the alert data.
                if (appUpdateDialogFragment.getUpdateInfo().alertType == 2) {
                    FragmentActivity requireActivity = appUpdateDialogFragment.requireActivity();
                    AppUpdateUtils.launchInAppReview(requireActivity);
                } else {
                    FragmentActivity requireActivity2 = appUpdateDialogFragment.requireActivity();
                    AppUpdateAlertData updateInfo = appUpdateDialogFragment.getUpdateInfo();
                    AppUpdateUtils.openStoreListing(requireActivity2, updateInfo);
                }
                // With option "3" the dialog stays showing after the user is sent to update, so
                // this button never dismisses it.
                if (!MediaUtils2.areEqual(appUpdateDialogFragment.getUpdateInfo().option, "3")) {
                    appUpdateDialogFragment.dismiss();
                    appUpdateDialogFragment.requireActivity().getSupportFragmentManager().V(1, "appUpdateAlert");
                    AppUpdateUtils.dismissAlert();
                }
                return;
            case 1:
                AppUpdateDialogFragment appUpdateDialogFragment2 = this.fragment;
                // The dialog is dismissed first; the ignore choice is stored before it is tracked.
                appUpdateDialogFragment2.dismiss();
                appUpdateDialogFragment2.requireActivity().getSupportFragmentManager().V(1, "appUpdateAlert");
                AppUpdateModuleImpl module2 = AppUpdateUtils.moduleImpl;
                AppUpdateUtils.setUpdateIgnored();
                AppUpdateUtils.trackEvent(appUpdateDialogFragment2.getUpdateInfo().updateId, UpdatePromptAction.IGNORE_CLICKED);
                AppUpdateUtils.dismissAlert();
                return;
            default:
                AppUpdateDialogFragment appUpdateDialogFragment3 = this.fragment;
                appUpdateDialogFragment3.dismiss();
                appUpdateDialogFragment3.requireActivity().getSupportFragmentManager().V(1, "appUpdateAlert");
                AppUpdateModuleImpl module3 = AppUpdateUtils.moduleImpl;
                // Stores the reminder before tracking, in the same order as the ignore branch.
                AppUpdateUtils.recordReminderShown();
                AppUpdateUtils.trackEvent(appUpdateDialogFragment3.getUpdateInfo().updateId, UpdatePromptAction.REMIND_LATER_CLICKED);
                AppUpdateUtils.dismissAlert();
                return;
        }
    }
}
