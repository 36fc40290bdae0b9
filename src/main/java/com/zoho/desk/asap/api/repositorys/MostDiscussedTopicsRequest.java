/*
 * Fetches the most discussed community topics using only params and orgId, once the base run
 * leaves error null. The reply goes to a CommunityTopicsCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class MostDiscussedTopicsRequest extends RepositoryTask {

    public final ZDPortalCallback.CommunityTopicsCallback
            topicsCallback;

    public MostDiscussedTopicsRequest(
            AsapRepository outerInstance, HashMap params,
            ZDPortalCallback.CommunityTopicsCallback callback,
            ZDPortalCallback.CommunityTopicsCallback topicsCallback) {
        super(outerInstance, params, callback);
        this.topicsCallback = topicsCallback;
    }

    @Override
    public final void run() {

        super.run();

        // A base error ends run here, with no request and no callback from this class.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface
                .getMostDiscussedTopics(params, orgId)
                .enqueue(new CommunityTopicsCallbackAdapter(MostDiscussedTopicsRequest.this));
    }
}
