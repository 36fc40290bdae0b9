/*
 * Handles a workspace pick from the dashboard's popup list. It hides the grid, the empty-state
 * text and the welcome view, then starts a load of the chosen workspace through the fragment's
 * view model. After that it marks the pick in the list adapter, sets the title from the fragment
 * and closes the popup. The fragment, adapter and popup are given at construction and are shared
 * with whatever built this listener.
 */
package com.zoho.creator.app;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zoho.creator.ui.base.AsyncProperties;

import unnamed.AppSelection;
import unnamed.AppSelectionCallback;
import com.zoho.creator.app.CreatorConfig;
import unnamed.DeferredInvoke;
import unnamed.EngagementStatsRepository;
import unnamed.LoadConfig;
import unnamed.MediaUtils2;
import unnamed.WorkspaceListAdapter;

public final class AppSelectionListener implements AppSelectionCallback {
    public final CreatorDashboardFragment activity;
    public final WorkspaceListAdapter adapter;
    public final PopupWindow popup;

    public AppSelectionListener(CreatorDashboardFragment activity, WorkspaceListAdapter adapter, PopupWindow popup) {
        this.activity = activity;
        this.adapter = adapter;
        this.popup = popup;
    }

    @Override
    public final void onAppSelected(final AppSelection workspaceId) {
        AsyncProperties properties = new AsyncProperties(activity.getViewModel());
        properties.progressLayoutId = R.id.relativelayout_progressbar;
        properties.networkErrorLayoutId = R.id.networkerrorlayout;
        properties.loaderType = 3;
        // The properties carry the picked workspace into the deferred callback, together with the
        // fragment that receives it.
        properties.callback = new DeferredInvoke(activity, workspaceId, 1);
        View gridHelper = activity.gridView;
        // If the view is not set, the method ends with an exception before anything is hidden or
        // loaded.
        if (gridHelper == null) {
            MediaUtils2.throwUninitializedProperty("gridView");
            throw null;
        }

        gridHelper.setVisibility(View.GONE);
        gridHelper = activity.gridView;
        if (gridHelper == null) {
            MediaUtils2.throwUninitializedProperty("gridView");
            throw null;
        }

        gridHelper.setVisibility(View.GONE);
        gridHelper = activity.noAppsTextView;
        if (gridHelper == null) {
            MediaUtils2.throwUninitializedProperty("noAppsTextView");
            throw null;
        }

        gridHelper.setVisibility(View.GONE);
        activity.setWelcomeVisible(false);

        ((LoadConfig) activity.getViewModel().pagingState.current).priority = 1;


        // The dashboard interceptor decides the load mode. With no interceptor, the workspace
        // counts as not contained, so the plain load runs.
        EngagementStatsRepository dashboardInterceptor = CreatorConfig.apiClientHolder.getDashboardConfig().dashboardInterceptor;

        boolean isBeforeResume = dashboardInterceptor != null ? dashboardInterceptor.contains(workspaceId) : false;

        // A contained workspace loads with loader type 6 and true as the third argument. Any other
        // workspace keeps type 3 and passes false.
        if (isBeforeResume) {
            properties.loaderType = 6;
            activity.getViewModel().startLoad(workspaceId, properties, true);
        } else {
            activity.getViewModel().startLoad(workspaceId, properties, false);
        }

        // The adapter learns of the pick only after the load has started, and it is redrawn so its
        // rows show the new selection.
        this.adapter.selectedWorkspace = workspaceId;
        this.adapter.notifyDataSetChanged();
        TextView titleView = activity.titleTextView;
        titleView.setText(activity.getWorkspaceTitle());
        // The popup is dismissed last, after the title has been updated.
        this.popup.dismiss();
    }
}
