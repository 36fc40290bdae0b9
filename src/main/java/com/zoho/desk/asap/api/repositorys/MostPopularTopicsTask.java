/*
 * Requests the most popular community topics as one queued call that carries only the params and
 * the inherited orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

/**
 * Fetches the most popular community topics and reports them through CommunityTopicsHandler.
 */
public final class MostPopularTopicsTask extends RepositoryTask {
    /**
     * Kept apart from the callback of the same type passed to the base constructor.
     */
    public final ZDPortalCallback.CommunityTopicsCallback topicsCallback;

    public MostPopularTopicsTask(final AsapRepository repository,
                                 final HashMap<String, String> params,
                                 final ZDPortalCallback.CommunityTopicsCallback callback,
                                 final ZDPortalCallback.CommunityTopicsCallback topicsCallback) {
        super(repository, params, callback);
        this.topicsCallback = topicsCallback;
    }

    @Override
    public final void run() {
        // The error check follows the base run; a non-null error stops the task before the request
        // is built.
        super.run();
        if (error != null) {
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        // The reply goes to a PopularTopicsHandler built from this task.
        zohoDeskNetworkInterface.getMostPopularTopics(params, orgId).enqueue(new PopularTopicsHandler(this));
    }
}
