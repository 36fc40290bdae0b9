/*
 * Fetches the community categories list: run has the base task add portalId and the repository's
 * extra params, returns if the base recorded an error, and otherwise enqueues the request with a
 * CommunityCategoriesHandler bound to this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityCategoriesTask extends RepositoryTask {

    public final ZDPortalCallback.CommunityCategoriesCallback callback;

    public CommunityCategoriesTask(AsapRepository repository, HashMap extraParams, ZDPortalCallback.CommunityCategoriesCallback caller, ZDPortalCallback.CommunityCategoriesCallback callback) {
        super(repository, extraParams, caller);
        this.callback = callback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.getCommunityCategoriesList(params, orgId).enqueue(new CommunityCategoriesHandler(this));
    }

}
