/*
 * Reacts to install state updates by reading the status int from the state object and, for three
 * status values, either logging or recording an update-prompt event against the current update
 * info.
 */
package unnamed;

import com.zoho.apptics.appupdates.AppUpdateModuleImpl;

public final class InstallStateHandler implements ResultCallback8 {
    @Override
    public final void accept(Object obj) {
        com.google.android.play.core.install.zza installState = (com.google.android.play.core.install.zza) obj;
        AppUpdateModuleImpl appUpdateModuleImpl = AppUpdateUtils.appUpdateModule;
        AppUpdateModule appUpdateModule = AppUpdateUtils.appUpdateModule;
        int status = installState.a;
        // Status 2 records UPDATE_CLICKED; 6 marks the update ignored and records IGNORE_CLICKED;
        // 11 only runs debugLog. Any other status does nothing, and so do 2 and 6 when getInfo
        // returns null.
        if (status != 2) {
            if (status != 6) {
                if (status == 11) {
                    AppUpdateUtils.debugLog.invoke();
                    return;
                }
                return;
            }
            AppUpdateAlertData info = appUpdateModule.getInfo();
            if (info != null) {
                AppUpdateUtils.setUpdateIgnored();
                AppUpdateUtils.trackEvent(info.updateId, UpdatePromptAction.IGNORE_CLICKED);
                return;
            }
            return;
        }
        AppUpdateAlertData info2 = appUpdateModule.getInfo();
        if (info2 != null) {
            AppUpdateUtils.trackEvent(info2.updateId, UpdatePromptAction.UPDATE_CLICKED);
        }
    }
}
