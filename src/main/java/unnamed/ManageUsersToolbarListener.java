/*
 * Toolbar tap handler that finishes ManageUsersActivity, closing that screen when the toolbar's
 * tap callback fires.
 */
package unnamed;

import com.zoho.creator.app.compose.activities.ManageUsersActivity;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

public final class ManageUsersToolbarListener implements ToolbarUtil.ToolbarListener {
    public final ManageUsersActivity activity;

    public ManageUsersToolbarListener(ManageUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap() {
        this.activity.finish();
    }
}
