/*
 * Ties a TooltipView to an activity's lifecycle: when the onDestroy callback runs, the tooltip is
 * dismissed.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCBaseActivity;

public final class LifecycleCleanupListener implements ZCBaseActivity.ActivityLifecycleListener {
    public final TooltipView tooltip;

    public LifecycleCleanupListener(TooltipView tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public final void onDestroy() {
        this.tooltip.dismiss();
    }
}
