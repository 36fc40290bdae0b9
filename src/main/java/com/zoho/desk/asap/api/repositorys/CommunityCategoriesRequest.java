/*
 * Task that fetches followed forums through getMyFollowedForums once the base run() step leaves no
 * error, reporting through a CommunityCategoriesCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityCategoriesRequest extends RepositoryTask {

    public final ZDPortalCallback.CommunityCategoriesCallback forumsCallback;

    public CommunityCategoriesRequest(AsapRepository repository, HashMap params,
                               ZDPortalCallback.CommunityCategoriesCallback callback, ZDPortalCallback.CommunityCategoriesCallback forumsCallback) {
        super(repository, params, callback);
        // Two callbacks of the same type are taken: callback goes to the base task, and
        // forumsCallback is kept on this object.
        this.forumsCallback = forumsCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getMyFollowedForums(params, orgId).enqueue(new CommunityCategoriesCallbackAdapter(this));
    }
}
