/*
 * Fetches game achievements for a user id. After the base task's run, an error is logged and stops
 * the task. Otherwise getUserGameAchievements is enqueued with userId, params and orgId, and a
 * GameAchievementHandler built on this task handles the answer.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class UserGameAchievementsTask extends RepositoryTask {

    public final String userId;
    public final ZDPortalCallback.GameAchievementCallback achievementsCallback;

    public UserGameAchievementsTask(final PortalRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.GameAchievementCallback callbackTaskRef, final String userId, final ZDPortalCallback.GameAchievementCallback achievementsCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.userId = userId;
        this.achievementsCallback = achievementsCallback;
    }

    @Override
    public final void run() {
        super.run();

        // The error message goes to the SDK logger before returning; this method invokes no
        // callback for it.
        if(error != null){
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }

        DeskBaseAPIRepository.networkInterface.getUserGameAchievements(userId, params, orgId).enqueue(new GameAchievementHandler(this));
    }
}
