/*
 * Zero-argument function that returns the share-crash switch from the given settings activity;
 * each invoke does a fresh findViewById, which yields null if that view is not in the current
 * layout.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import com.zoho.apptics.core.R;
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

public final class ShareCrashSwitchProvider extends ArityLambda implements NullaryFunction {
    public final AppticsAnalyticsSettingsActivity activity;

    public ShareCrashSwitchProvider(AppticsAnalyticsSettingsActivity appticsAnalyticsSettingsActivity) {
        super(0);
        this.activity = appticsAnalyticsSettingsActivity;
    }

    @Override
    public final Object invoke() {
        return (SwitchCompat) this.activity.findViewById(R.id.share_crash_switch);
    }
}
