/*
 * Fetches one scoreboard by id as a queued call with the params and the inherited orgId. The reply
 * goes to a ScoreBoardsCallbackHandler built from this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class ScoreBoardTask extends RepositoryTask {
    public final String scoreBoardId;
    /**
     * Separate from the callback of the same type passed to the base constructor.
     */
    public final ZDPortalCallback.ScoreBoardCallback scoreBoardCallback;

    public ScoreBoardTask(final PortalRepository portalRepository,
                          final HashMap<String, String> params,
                          final ZDPortalCallback.ScoreBoardCallback callback,
                          final String scoreBoardId,
                          final ZDPortalCallback.ScoreBoardCallback scoreBoardCallback) {
        super(portalRepository, params, callback);
        this.scoreBoardId = scoreBoardId;
        this.scoreBoardCallback = scoreBoardCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            // A failed base run is logged through checkAndLogMessage with the error's message, and
            // then the task stops without sending the request.
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.getScoreBoard(scoreBoardId, params, orgId).enqueue(new ScoreBoardsCallbackHandler(this));
    }
}
