/*
 * Requests myFollowedCommunityCategories as one queued call that carries only the params and the
 * inherited orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

/**
 * Fetches the community categories the user follows and reports the result through
 * CommunityCategoriesHandler.
 */
public final class MyFollowedCategoriesTask extends RepositoryTask {
    /**
     * Separate from the callback of the same type given to the base constructor.
     */
    public final ZDPortalCallback.CommunityCategoriesCallback categoriesCallback;

    public MyFollowedCategoriesTask(final AsapRepository repository, final HashMap<String, String> params,
                                    final ZDPortalCallback.CommunityCategoriesCallback callback,
                                    final ZDPortalCallback.CommunityCategoriesCallback categoriesCallback) {
        super(repository, params, callback);
        this.categoriesCallback = categoriesCallback;
    }

    @Override
    public final void run() {
        // After the base run, a non-null error ends the task, and nothing is queued.
        super.run();
        if (error != null) {
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        // The reply is handled by a FollowedCategoriesHandler built from this task, not by either
        // stored callback directly.
        zohoDeskNetworkInterface.myFollowedCommunityCategories(params, orgId).enqueue(new FollowedCategoriesHandler(this));
    }
}
