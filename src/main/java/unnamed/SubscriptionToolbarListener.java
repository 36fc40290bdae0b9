/*
 * Toolbar listener holding one SubscriptionActivity; each onTap call runs finish() on that
 * activity, so a tap on the toolbar closes that screen.
 */
package unnamed;

import com.zoho.creator.app.compose.activities.SubscriptionActivity;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

public final class SubscriptionToolbarListener implements ToolbarUtil.ToolbarListener {
    public final SubscriptionActivity activity;

    public SubscriptionToolbarListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override // com.zoho.creator.ui.base.compose.common.ToolbarUtil.ToolbarListener
    public final void onTap() {
        this.activity.finish();
    }
}
