/*
 * Lists unreplied community topics: once the base run has built params and found a network,
 * getUnrepliedTopics is enqueued with params and orgId, and an UnrepliedTopicsCallbackAdapter
 * bound to this task handles the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class UnrepliedTopicsTask extends RepositoryTask{

    public final ZDPortalCallback.CommunityTopicsCallback callback;


    public UnrepliedTopicsTask(AsapRepository repository, HashMap extraParams,ZDPortalCallback.CommunityTopicsCallback caller, ZDPortalCallback.CommunityTopicsCallback communityTopicsCallback) {
        super(repository, extraParams, caller);
        this.callback = communityTopicsCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.getUnrepliedTopics(params, orgId).enqueue(new UnrepliedTopicsCallbackAdapter(this));
    }

}
