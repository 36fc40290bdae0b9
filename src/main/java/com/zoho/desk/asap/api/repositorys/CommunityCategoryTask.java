/*
 * Fetches one community category; the request gets only params and orgId, so any category selector
 * has to travel in params, built from portalId plus the extraParams merged by the repository. A
 * CommunityCategoryAdapter bound to this task handles the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityCategoryTask extends RepositoryTask{

    public final ZDPortalCallback.CommunityCategoryCallback callback;


    public CommunityCategoryTask(AsapRepository repository, HashMap extraParams,ZDPortalCallback.CommunityCategoryCallback caller, ZDPortalCallback.CommunityCategoryCallback communityCategoryCallback) {
        super(repository, extraParams, caller);
        this.callback = communityCategoryCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.getCommunityCategoryWithPermalink(params, orgId).enqueue(new CommunityCategoryAdapter(this));
    }

}
