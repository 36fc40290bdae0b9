/*
 * Function that looks up the user stats Group view in the held settings activity each time invoke
 * runs.
 */
package unnamed;

import androidx.constraintlayout.widget.Group;

import com.zoho.apptics.core.R;
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

public final class UserStatsGroupProvider extends LambdaBase implements NoArgFunction {

    public final AppticsAnalyticsSettingsActivity activity;

    public UserStatsGroupProvider(final AppticsAnalyticsSettingsActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // findViewById returns null when the layout lacks this id, and the cast lets null through.
        // A view of another type throws ClassCastException.
        return (Group)this.activity.findViewById(R.id.user_stats_group);
    }
}
