/*
 * Handles actions from a component selector sheet for the dashboard host. Picking a component asks
 * the host's page fetcher for it and closes the sheet. Going back closes the sheet and then sends
 * a back press to the host activity. The two options entries open DashboardOptionsActivity on
 * screen 1 or 2, with the session id put into the intent. All work goes through the host
 * controller given at construction.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.app.DashboardOptionsActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;

public final class DashboardNavigator implements SheetConfig {
    public final DashboardBottomBarController host;

    public DashboardNavigator(DashboardBottomBarController host) {
        this.host = host;
    }

    @Override
    public final void onComponentSelected(SelectorSheet selectorSheet, ComponentsSourceInfo componentInfo) {
        // The request settings have no task invoker, type 999 and request id 702, and name
        // R.id.networkerrorlayout as the network error layout.
        AsyncProperties debouncerConfig = new AsyncProperties((CoroutineTaskInvoker) null);
        debouncerConfig.type = 999;
        debouncerConfig.networkErrorLayoutId = R.id.networkerrorlayout;
        debouncerConfig.requestId = 702;
        this.host.pageFetcher.fetchComponent(componentInfo, debouncerConfig, null);
        // The sheet may be null; the fetch above starts in either case.
        if (selectorSheet != null) {
            selectorSheet.dismiss();
        }
    }

    @Override
    public final void onBackSelected(SelectorSheet selectorSheet) {
        if (selectorSheet != null) {
            selectorSheet.dismiss();
        }
        // The sheet is closed before the back press reaches the activity.
        this.host.activity.onBackPressed();
    }

    @Override
    public final void openOptionsScreen() {
        ApplicationDashboardActivityKt activity = this.host.activity;
        // The two options methods differ only in LOAD_SCREEN, here 1 and 2 below; both set
        // FROM_COMPONENTS to true.
        Intent optIntent = new Intent(activity, DashboardOptionsActivity.class);
        optIntent.putExtra("LOAD_SCREEN", 1);
        optIntent.putExtra("FROM_COMPONENTS", true);
        activity.putSessionIdInIntent(optIntent);
        activity.startActivity(optIntent);
    }

    @Override
    public final void openOptionsSecondScreen() {
        ApplicationDashboardActivityKt activity = this.host.activity;
        Intent optIntent = new Intent(activity, DashboardOptionsActivity.class);
        optIntent.putExtra("LOAD_SCREEN", 2);
        optIntent.putExtra("FROM_COMPONENTS", true);
        activity.putSessionIdInIntent(optIntent);
        activity.startActivity(optIntent);
    }
}
