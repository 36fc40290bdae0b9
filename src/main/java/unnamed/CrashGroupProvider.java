/*
 * Zero-argument function that looks up the crash group view in the settings activity each time it
 * is invoked.
 */
package unnamed;

import androidx.constraintlayout.widget.Group;

import com.zoho.apptics.core.R;
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

public final class CrashGroupProvider extends AbstractFunctionBase implements Function0 {
    public final AppticsAnalyticsSettingsActivity activity;

    public CrashGroupProvider(AppticsAnalyticsSettingsActivity appticsAnalyticsSettingsActivity) {
        super(0);
        this.activity = appticsAnalyticsSettingsActivity;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the id resolves to another view type.
        return (Group) this.activity.findViewById(R.id.crash_group);
    }
}
