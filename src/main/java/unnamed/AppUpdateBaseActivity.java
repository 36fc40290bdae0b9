package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zoho.apptics.appupdates.AppticsAppUpdateAlertData;
import com.zoho.apptics.appupdates.AppticsInAppUpdates;
import com.zoho.creator.ui.base.ZCBaseActivity;

/**
 * Base for activities that show the app-update alert; the alert is re-attached after recreation
 * through a saved-state flag. The update check and the alert are the in-app update module's
 * (AppticsInAppUpdates).
 */
public abstract class AppUpdateBaseActivity extends ZCBaseActivity {
    public boolean alertCreated;
    /**
     * Told by the update module once the user is done with the alert (or when no update is
     * offered), so a later call may show it again.
     */
    public final AppticsInAppUpdates.OnCompleteListener listener = new AppticsInAppUpdates.OnCompleteListener() {
        @Override
        public void onComplete() {
            alertCreated = false;
        }
    };
    public AppticsAppUpdateAlertData updateInfo;

    public final String responseKey = "respObject";

    /**
     * Checks for an offered update and shows its alert.
     */
    public final void showAlert() {
        // Guard against checking and showing twice once the alert already exists.
        if (!this.alertCreated) {
            this.alertCreated = true;
            AppticsInAppUpdates.INSTANCE.checkAndShowVersionAlert(this, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 500 is the store's update flow started from the alert.
        AppticsInAppUpdates.INSTANCE.doOnActivityResult(requestCode, resultCode);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean alertWasCreated = false;
        // A null bundle means a first launch, so the alert is not restored.
        if (bundle != null) {
            alertWasCreated = bundle.getBoolean("isAppUpdateAlertCreated", false);
        }
        if (alertWasCreated) {
            showAlert();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // onCreate reads this flag back to call showAlert again after recreation.
        bundle.putBoolean("isAppUpdateAlertCreated", this.alertCreated);
    }
}
