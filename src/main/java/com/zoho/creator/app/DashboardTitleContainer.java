/*
 * Lets fragments that expect a fragment container set their title on a dashboard options activity,
 * by writing into that activity's action bar title view.
 */
package com.zoho.creator.app;

import android.widget.TextView;

import com.zoho.creator.a.DashboardOptionsActivity;
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;

public final class DashboardTitleContainer implements ZCFragmentContainer {
    public final DashboardOptionsActivity activity;

    @Override
    public final void setToolbarVisible(boolean toolbarVisible) {
    }

    @Override
    public final void setTitle(String title) {
        TextView findViewById = activity.findViewById(R.id.actionBarTitle);
        // When the current layout has no actionBarTitle view, the title is silently dropped.
        if (findViewById != null) {
            findViewById.setText(title);
        }
    }

    public DashboardTitleContainer(DashboardOptionsActivity dashboardOptionsActivity) {
        this.activity = dashboardOptionsActivity;
    }
}
