/*
 * Click listener whose action code picks one of three behaviors on the controller: 0 opens the
 * dashboard options screen with load screen 2 and the activity's state-restoration flag, 1
 * navigates back, and any other value opens the same screen with load screen 1 and no restoration
 * flag. Both screen-opening paths need the dashboard owner to be the application dashboard
 * activity, or the cast throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.DashboardOptionsActivity;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.staterestoration.StateRestorationSupportActivity;

public final class HamburgerClickListener implements View.OnClickListener {
    public final int action;
    public final HamburgerDrawerController controller;

    /**
     * The view argument is not stored; this constructor always fixes the action to 0.
     */
    public HamburgerClickListener(HamburgerDrawerController hamburgerDrawerController, ZCCustomTextView view) {
        this.action = 0;
        this.controller = hamburgerDrawerController;
    }

    public HamburgerClickListener(HamburgerDrawerController hamburgerDrawerController, int action) {
        this.action = action;
        this.controller = hamburgerDrawerController;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                OfflineService service = CreatorOfflineManager.offlineService;
                CreatorApiClient client = CreatorApiClient.INSTANCE;
                Intent intent = new Intent(this.controller.activity, DashboardOptionsActivity.class);
                intent.putExtra("FROM_COMPONENTS", true);
                intent.putExtra("LOAD_SCREEN", 2);
                StateRestorationSupportActivity activity = this.controller.activity;
                intent.putExtra("IS_SUPPORT_STATE_RESTORATION", activity.isStateRestorationSupported());
                ApplicationDashboardActivityKt dashboardActivity =
                        (ApplicationDashboardActivityKt) this.controller.dashboard.owner;
                // The session id goes into the intent before startActivity so the launched screen
                // receives it among its extras.
                dashboardActivity.putSessionIdInIntent(intent);
                dashboardActivity.startActivity(intent);
                return;
            }
            case 1:
                this.controller.navigateBack(false, null);
                return;
            default: {
                final Intent intent2 = new Intent(this.controller.activity, DashboardOptionsActivity.class);
                intent2.putExtra("LOAD_SCREEN", 1);
                intent2.putExtra("FROM_COMPONENTS", true);
                ApplicationDashboardActivityKt dashboardActivity =
                        (ApplicationDashboardActivityKt) this.controller.dashboard.owner;
                dashboardActivity.putSessionIdInIntent(intent2);
                dashboardActivity.startActivity(intent2);
                return;
            }
        }
    }
}
