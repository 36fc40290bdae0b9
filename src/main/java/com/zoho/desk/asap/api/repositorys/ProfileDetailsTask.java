/*
 * Fetches profile details as a queued call and hands the reply to a UserDetailsAdapter built from
 * this task. Unlike the other tasks here, it takes no params of its own.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public final class ProfileDetailsTask extends RepositoryTask {
    public final ZDPortalCallback.UserDetailsCallback userDetailsCallback;

    public ProfileDetailsTask(final DeskBaseAPIRepository repository,
                              final ZDPortalCallback.UserDetailsCallback callback,
                              final ZDPortalCallback.UserDetailsCallback userDetailsCallback) {
        // No params are accepted, so null goes to the base constructor in their place.
        super(repository, null, callback);
        this.userDetailsCallback = userDetailsCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            // An error from the base run is also logged with its message before the task stops.
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.getProfileDetails(params, orgId).enqueue(new UserDetailsAdapter(this));
    }
}
