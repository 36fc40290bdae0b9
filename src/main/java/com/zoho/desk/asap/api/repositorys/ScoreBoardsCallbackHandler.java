/*
 * Delivers a scoreboard response to the scoreBoardCallback of a ScoreBoardTask, casting success
 * data to ASAPScoreBoards, and forwards any failure to the same callback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPScoreBoards;

public final class ScoreBoardsCallbackHandler extends ApiResponseHandler {

    public final ScoreBoardTask presenter;

    public ScoreBoardsCallbackHandler(ScoreBoardTask presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {

        // Null data passes the cast and reaches onScoreBoardDownloaded as null.
        presenter.scoreBoardCallback.onScoreBoardDownloaded((ASAPScoreBoards) data);
    }

    @Override
    public final void onError(ZDPortalException exception) {

        presenter.scoreBoardCallback.onException(exception);
    }
}
