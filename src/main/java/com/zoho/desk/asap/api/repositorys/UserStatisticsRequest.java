/*
 * Fetches statistics for one user id once the base run leaves error null. The reply is enqueued
 * into a UserStatisticsCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class UserStatisticsRequest extends RepositoryTask {

    public final ZDPortalCallback.UserStatisticsCallback
            statisticsCallback;

    public final String userId;

    public UserStatisticsRequest(
            PortalRepository outerInstance, HashMap params,
            ZDPortalCallback.UserStatisticsCallback callback, String userId,
            ZDPortalCallback.UserStatisticsCallback statisticsCallback) {
        super(outerInstance, params, callback);
        this.userId = userId;

        this.statisticsCallback = statisticsCallback;
    }

    @Override
    public final void run() {

        super.run();

        if (error != null) {
            return;
        }
        // userId is read straight from the field, with no local copy first; since the field is
        // final, this is the value given to the constructor.
        DeskBaseAPIRepository.networkInterface
                .getUserStatistics(userId, params, orgId)
                .enqueue(new UserStatisticsCallbackAdapter(UserStatisticsRequest.this));
    }
}
