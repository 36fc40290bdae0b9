/*
 * Holds a single final reference to a dashboard activity so it can be passed as one object.
 */
package com.zoho.creator.app;

public final class DashboardActivityHolder {
    public final ZohoCreatorDashBoardActivity activity;

    public DashboardActivityHolder(ZohoCreatorDashBoardActivity activity) {
        this.activity = activity;
    }
}
