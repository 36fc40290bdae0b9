/*
 * Bundles an app-users adapter and an app-info activity into one immutable pair, set once by the
 * constructor.
 */
package com.zoho.creator.app;

public final class ActivityInfoHolder {

    public final AppUsersAdapter state;

    public final ZCAppInfoActivity infoActivity;

    public ActivityInfoHolder(AppUsersAdapter appUsersAdapter, ZCAppInfoActivity zCAppInfoActivity) {
        super();
        this.state = appUsersAdapter;
        this.infoActivity = zCAppInfoActivity;
    }
}
