/*
 * Builds and refreshes the dashboard toolbar of an ApplicationDashboardActivityKt screen from the
 * shared SectionListViewModel. bindToolbar sets the toolbar title, rebuilds the custom title area
 * around a new SearchBarView, wires the title and back controls, and binds the profile view
 * through ProfileViewController when navigation is enabled. applyTheme reaches the SearchBarView
 * only after bindToolbar has run; it passes the sections on and resizes the theme's title bar to
 * fit the overflow labels.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.CustomSupportToolbar;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.base.theme.ui.ZCTheme;
import com.zoho.creator.ui.base.util.CustomToolBarUtil;

import java.util.List;

public final class DashboardToolbarBinder {
    public final ProfileViewController navigationController;
    public final SectionListViewModel dashboardState;
    public final ApplicationDashboardActivityKt activity;
    /**
     * Null until bindToolbar runs, and replaced with a new instance on each call.
     */
    public SearchBarView titleView;

    public DashboardToolbarBinder(
        ApplicationDashboardActivityKt activity,
        SectionListViewModel dashboardState
    ) {
        this.activity = activity;
        this.dashboardState = dashboardState;
        // Built once with the same activity and view model, and reused by every bindToolbar call.
        this.navigationController = new ProfileViewController(
            activity,
            dashboardState
        );
    }

    public final void bindToolbar(
        CustomSupportToolbar toolbar,
        AppListingConfig state
    ) {
        AppDetails zcApp;

        toolbar.getClass();

        ApplicationDashboardActivityKt activity = this.activity;

        // 1 when section navigation is enabled, 0 otherwise; the XOR below flips it, so
        // showSingleTitle is 1 only when navigation is off.
        int hasSections = dashboardState.navigationState.enabled ? 1 : 0;
        int showSingleTitle = hasSections ^ 1;

        String title = null;

        AccountInfo2 selectedSection = dashboardState.getSelectedSection();

        // The title falls back from the selected section's title to the app name to an empty
        // string; the assignment inside the condition keeps a non-null section title and skips the
        // fallback.
        if (selectedSection == null || (title = selectedSection.title) == null) {
            zcApp = dashboardState.zcApp;

            if (zcApp != null) {
                title = zcApp.appName;
            }

            if (title == null) {
                title = "";
            }
        }

        ZCBaseUtil.setupCustomToolbar(activity,
            toolbar, showSingleTitle, title, -1);

        ViewGroup titleLayout = (RelativeLayout) toolbar.findViewById(R.id
            .customToolbarTitleLayout);

        // Clearing first keeps repeated bindToolbar calls from stacking a second inflated title
        // layout in the same container.
        titleLayout.removeAllViews();

        LayoutInflater.from(activity).inflate(R.layout
            .layout_for_application_dashboard_title, titleLayout, true);

        // The inflated layout's first child is taken as the LinearLayout that the SearchBarView
        // wraps.
        LinearLayout searchLayout = (LinearLayout) MediaUtils.getChildAtOrThrow(
            titleLayout, 0);

        titleView = new SearchBarView(activity, searchLayout);

        // Unlike the toolbar title above, the SearchBarView title is the app name only, and stays
        // null when no app is loaded.
        zcApp = dashboardState.zcApp;
        title = null;

        if (zcApp != null) {
            title = zcApp.appName;
        }

        titleView.setTitle(title);

        SearchBarView titleView = this.titleView;

        titleView.getClass();

        titleView.titleClickListener = new SwitchDispatchLambda(this, 23);

        View cancelLayout = toolbar.findViewById(R.id.backCancelActionLayout);

        cancelLayout.getClass();

        RelativeLayout backLayout = (RelativeLayout) cancelLayout;

        View cancelIcon = toolbar.findViewById(R.id.backCancelActionIcon);

        cancelIcon.getClass();

        ZCCustomTextView backIcon = (ZCCustomTextView) cancelIcon;

        // Coming from the app listing, the back control text becomes the icon_applications string
        // at text size 24.
        if (state.fromAppListing) {

            backIcon.setText(activity.getResources().getString(R.string
                .icon_applications));

            backIcon.setTextSize(24.0F);
        }

        backLayout.setOnClickListener(new ClickHandler2(this, 28));

        // Visibility 0 is View.VISIBLE; the navigation layout is shown and the profile bound only
        // when navigation is enabled, and both are left untouched otherwise.
        if (hasSections != 0) {

            View navigationLayout = (LinearLayout) toolbar.findViewById(R.id
                .navigationLayout);

            ((LinearLayout) navigationLayout).setVisibility(0);

            View profileLayout = activity.findViewById(R.id
                .activityProfileViewLayout);

            profileLayout.getClass();

            ProfileViewController controller = navigationController;

            controller.bindProfileView(dashboardState.appEnvironment,
                (LinearLayout) navigationLayout, (RelativeLayout)
                profileLayout);
        }
    }

    public final void applyTheme(
        ToolbarOptions style,
        List overflowLabels
    ) {
        int height;

        SearchBarView titleView = this.titleView;

        // Skipped when bindToolbar has not yet created the title view.
        if (titleView != null) {
            titleView.bindSections(style, overflowLabels, false);
        }

        // Two or more overflow labels give height 65; a null, empty or one-label list gives 56.
        // Example: three labels give 65, one gives 56.
        if (overflowLabels != null && !overflowLabels.isEmpty()
            && overflowLabels.size() != 1) {

            height = 65;

        } else {
            height = 56;
        }

        ApplicationDashboardActivityKt activity = this.activity;

        // The theme is written and the toolbar restyled only when the height really changes, so
        // repeated calls with the same label count restyle nothing.
        if (height != ZCTheme.Companion.getTitleBarHeight(activity)) {

            ZCAndroidTheme theme = ContextExtensionsKt.findTheme(activity);

            theme.getClass();

            // Mutates the theme found from the activity, so later reads of the title bar height
            // see the new value.
            theme.theme.dimensions.titleBarHeight = height;

            Toolbar toolbar = activity.actionToolbar;

            toolbar.getClass();

            ActionLogger croutonConfig =
                ZCBaseUtil.croutonConfiguration;

            CustomToolBarUtil.applyToolbarStyle(
                activity, toolbar, false, false);
        }
    }
}
