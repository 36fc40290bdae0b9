/*
 * Supplies the logs Group view from the given settings activity; each invoke looks the view up by
 * id again rather than keeping it.
 */
package unnamed;

import androidx.constraintlayout.widget.Group;

import com.zoho.apptics.core.R;
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

public final class AnalyticsLogsGroupProvider extends AbstractFunctionBase implements Function0 {
    public final AppticsAnalyticsSettingsActivity activity;

    public AnalyticsLogsGroupProvider(AppticsAnalyticsSettingsActivity appticsAnalyticsSettingsActivity) {
        super(0);
        this.activity = appticsAnalyticsSettingsActivity;
    }

    @Override
    public final Object invoke() {
        // Yields null if the activity's current layout has no view with this id.
        return (Group) this.activity.findViewById(R.id.logs_group);
    }
}
