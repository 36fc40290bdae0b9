/*
 * Handles the toolbar of the user filter screen. Action 2 returns the currently selected user
 * status filter to the caller as an OK result, and every action or tap then closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zoho.creator.app.compose.activities.ManageUsersFilterActivity;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

public final class ManageUsersFilterToolbarListener implements ToolbarUtil.ToolbarWithActionsListener {
    public final ManageUsersFilterActivity activity;
    public final CrmAccessCallbackWrapper wrapper;

    @Override
    public final void onActionSelected(int i) {
        Activity activity = this.activity;
        // Only action 2 sets a result, reading the filter from the wrapper's state at the moment
        // of selection; -1 is Activity.RESULT_OK.
        if (i == 2) {
            UserStatusFilter userStatusFilter = (UserStatusFilter) ((MutableState2) this.wrapper.state).getValue();
            Intent intent = new Intent();
            intent.putExtra("SELECTED_FILTER_INFO", new ZcAccountUserFilter(userStatusFilter));
            activity.setResult(-1, intent);
        }
        activity.finish();
    }

    @Override
    public final void onTap() {
        this.activity.finish();
    }

    public ManageUsersFilterToolbarListener(CrmAccessCallbackWrapper crmAccessCallbackWrapper, ManageUsersFilterActivity manageUsersFilterActivity) {
        this.wrapper = crmAccessCallbackWrapper;
        this.activity = manageUsersFilterActivity;
    }
}
