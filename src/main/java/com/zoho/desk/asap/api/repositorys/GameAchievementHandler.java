/*
 * Forwards the result of a user game achievement request to the UserGameAchievementsTask's
 * achievementsCallback, passing the ASAPGameAchievement on success and the ZDPortalException on
 * error.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPGameAchievement;

public final class GameAchievementHandler extends ApiResponseHandler {

    public final UserGameAchievementsTask handler;

    public GameAchievementHandler(UserGameAchievementsTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(ZDPortalException error) {
        handler.achievementsCallback.onException(error);
    }

    @Override
    public final void onSuccess(Object mapper) {
        // The cast is unchecked, so a mapper of another type throws ClassCastException before
        // achievementsCallback is called.
        ASAPGameAchievement achievement = (ASAPGameAchievement) mapper;
        handler.achievementsCallback.onGameAchievementDownloaded(achievement);
    }
}
