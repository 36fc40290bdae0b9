/*
 * Runs a global search with the given query params after dispatch, and hands the whole task to
 * SearchCompletedCallbackAdapter so the reply can reach searchCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class GlobalSearchTask extends RepositoryTask {

    public final ZDPortalCallback.GlobalSearchCallback searchCallback;

    public GlobalSearchTask(DeskBaseAPIRepository repository, HashMap<String, String> params, ZDPortalCallback.GlobalSearchCallback errorCallback, ZDPortalCallback.GlobalSearchCallback searchCallback) {
        super(repository, params, errorCallback);
        this.searchCallback = searchCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null){
            // A recorded error is logged with its message before returning, and no search request
            // is made.
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }
        // The search is sent in default mode by the repository, so it runs even when the user is
        // not signed in.
        DeskBaseAPIRepository.networkInterface.globalSearch(params, orgId).enqueue(new SearchCompletedCallbackAdapter(this));
    }
}
