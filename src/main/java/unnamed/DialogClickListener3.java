/*
 * Handles a button click on the app update dialog, with the action chosen by the variant fixed at
 * construction rather than by the clicked button index. Each branch records a tracking event
 * against the dialog config's update id, clears the pending alert through AppUpdateUtils, and
 * then, in most cases, dismisses the fragment. The fragment's dialog config must be available
 * whenever a click arrives, since every branch reads it.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.zoho.apptics.appupdates.AppUpdateModuleImpl;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    /**
     * 0 starts the update, 1 and 2 both defer it as a reminder, and any other value ignores it.
     */
    public final int variant;
    public final AppUpdateDialogFragment fragment;

    public DialogClickListener3(AppUpdateDialogFragment appUpdateDialogFragment, int i) {
        this.variant = i;
        this.fragment = appUpdateDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUpdateDialogFragment appUpdateDialogFragment = this.fragment;
        switch (this.variant) {
            case 0:
                AppUpdateModuleImpl appUpdateModuleImpl = AppUpdateUtils.appUpdateModule;
                // requireActivity and the getClass calls fail fast if the fragment is detached or
                // the config is null, before the update is started.
                FragmentActivity activity = appUpdateDialogFragment.requireActivity();
                activity.getClass();
                AppUpdateAlertData dialogConfig = appUpdateDialogFragment.getDialogConfig();
                dialogConfig.getClass();
                AppUpdateUtils.startUpdate(activity, dialogConfig);
                AppUpdateUtils.trackEvent(appUpdateDialogFragment.getDialogConfig().updateId, UpdatePromptAction.UPDATE_CLICKED);
                AppUpdateUtils.dismissAlert();
                // With option "3" the fragment stays shown after the update starts; every other
                // option dismisses it.
                if (!MediaUtils2.areEqual(appUpdateDialogFragment.getDialogConfig().option, "3")) {
                    appUpdateDialogFragment.dismiss();
                    break;
                }
                break;
            case 1:
                AppUpdateModuleImpl appUpdateModuleImpl2 = AppUpdateUtils.appUpdateModule;
                AppUpdateUtils.recordReminderShown();
                AppUpdateUtils.trackEvent(appUpdateDialogFragment.getDialogConfig().updateId, UpdatePromptAction.REMIND_LATER_CLICKED);
                AppUpdateUtils.dismissAlert();
                appUpdateDialogFragment.dismiss();
                break;
            // Same steps as variant 1, so both variants count as a remind-later click.
            case 2:
                AppUpdateModuleImpl appUpdateModuleImpl3 = AppUpdateUtils.appUpdateModule;
                AppUpdateUtils.recordReminderShown();
                AppUpdateUtils.trackEvent(appUpdateDialogFragment.getDialogConfig().updateId, UpdatePromptAction.REMIND_LATER_CLICKED);
                AppUpdateUtils.dismissAlert();
                appUpdateDialogFragment.dismiss();
                break;
            default:
                AppUpdateModuleImpl appUpdateModuleImpl4 = AppUpdateUtils.appUpdateModule;
                AppUpdateUtils.recordIgnored();
                AppUpdateUtils.trackEvent(appUpdateDialogFragment.getDialogConfig().updateId, UpdatePromptAction.IGNORE_CLICKED);
                AppUpdateUtils.dismissAlert();
                appUpdateDialogFragment.dismiss();
                break;
        }
    }
}
