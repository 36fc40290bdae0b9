/*
 * Loads the community topics list by enqueuing getTopicsList with params and orgId after the base
 * task's run. The response goes to a CommunityTopicsHandler holding this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityTopicsTask extends RepositoryTask {

    public final ZDPortalCallback.CommunityTopicsCallback topicsCallback;

    public CommunityTopicsTask(final AsapRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.CommunityTopicsCallback callbackTaskRef, final ZDPortalCallback.CommunityTopicsCallback topicsCallback) {
        super(repositoryRef, mParams, callbackTaskRef);
        this.topicsCallback = topicsCallback;
    }

    @Override
    public final void run() {
        super.run();

        // If super.run() left an error, nothing is enqueued or logged.
        if(error != null){
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTopicsList(params, orgId).enqueue(new CommunityTopicsHandler(this));
    }
}
