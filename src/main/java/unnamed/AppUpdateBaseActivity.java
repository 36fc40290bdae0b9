package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zoho.apptics.appupdates.AppUpdateModuleImpl;
import com.zoho.creator.ui.base.ZCBaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Base for activities that show the app-update alert; the alert is re-attached after recreation
 * through a saved-state flag.
 */
public abstract class AppUpdateBaseActivity extends ZCBaseActivity {
    /**
     * One list shared by every instance; each activity adds its own listener to it and removes it
     * in onDestroy.
     */
    public static final AppUpdateListener listenerRegistry = new AppUpdateListener();
    public boolean alertCreated;
    public final AppUpdateListener listener = new AppUpdateListener(this);
    public AppUpdateAlertData updateInfo;

    public final String responseKey = "respObject";

    /**
     * Registers this activity's listener and observes the update check result.
     */
    public final void showAlert() {
        // Guard against registering the listener and observer twice once the alert already exists.
        if (!this.alertCreated) {
            AppUpdateListener appUpdateListener = listenerRegistry;
            ((ArrayList) appUpdateListener.listeners).add(this.listener);
            AppUpdateUtils.dialogListener = appUpdateListener;
            UpdateModuleBase module = AppUpdateUtils.appUpdateModule;
            String versionKey = module.getVersionKey();
            AppUpdateCallback callback = new AppUpdateCallback(versionKey, this);
            // Observing with this activity as owner ties the callback to its lifecycle.
            module.getUpdateResult().observe(this, callback);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        AppUpdateModuleImpl moduleImpl = AppUpdateUtils.appUpdateModule;
        UpdateModuleBase module = AppUpdateUtils.appUpdateModule;
        LinkedHashSet cachedEntries = AppUpdateCache.entries;
        ApiCalls.shouldShowLogs();
        if (i != 500) {
            if (i == 501) {
                // A -1 result dismisses the alert without tracking any event.
                if (i2 == -1) {
                    ApiCalls.shouldShowLogs();
                    AppUpdateUtils.dismissAlert();
                    return;
                }
                if (i2 == 0) {
                    ApiCalls.shouldShowLogs();
                    AppUpdateAlertData c2 = module.getUpdateData();
                    // With no update data there is nothing to report, so the alert stays as is.
                    if (c2 != null) {
                        AppUpdateUtils.recordReminderShown();
                        AppUpdateUtils.trackEvent(c2.updateId, UpdateEvent.REMIND_LATER_CLICKED);
                        AppUpdateUtils.dismissAlert();
                        return;
                    }
                }
            }
        } else {
            AppUpdateAlertData c = module.getUpdateData();
            // The comparison with "2" goes through areEqual, so a null option simply fails the
            // test.
            if (c != null && i2 == 0 && MediaUtils2.areEqual(c.option, "2")) {
                AppUpdateUtils.recordReminderShown();
                AppUpdateUtils.trackEvent(c.updateId, UpdateEvent.REMIND_LATER_CLICKED);
                AppUpdateUtils.dismissAlert();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean z = false;
        // A null bundle means a first launch, so the alert is not restored.
        if (bundle != null) {
            z = bundle.getBoolean("isAppUpdateAlertCreated", false);
        }
        if (z) {
            showAlert();
        }
    }

    @Override
    public void onDestroy() {
        ((ArrayList) listenerRegistry.listeners).remove(this.listener);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // onCreate reads this flag back to call showAlert again after recreation.
        bundle.putBoolean("isAppUpdateAlertCreated", this.alertCreated);
    }
}
