/*
 * Supplies a no-argument function that looks up the share-stats switch in the activity it was
 * created with. The view is resolved each time the function is invoked, not when it is
 * constructed.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import com.zoho.apptics.core.R;
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

public final class ShareStatsSwitchLookup extends AbstractFunctionBase implements Function0 {

    public ShareStatsSwitchLookup(AppticsAnalyticsSettingsActivity appticsanalyticssettingsactivity) {
        super(0);
        activity = appticsanalyticssettingsactivity;
    }

    public final Object invoke() {
        // Returns null if the view is not in the activity's current layout, and throws
        // ClassCastException if the view is not a SwitchCompat.
        return (SwitchCompat)activity.findViewById(R.id.share_stats_switch);
    }

    public final AppticsAnalyticsSettingsActivity activity;
}
