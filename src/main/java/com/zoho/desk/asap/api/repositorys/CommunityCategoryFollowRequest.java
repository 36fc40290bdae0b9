/*
 * Follows or unfollows one community category, depending on the follow flag, once the base run
 * leaves error null. Both branches send the same category id, params and orgId. Both enqueue into
 * the same FollowCallbackAdapter, so the callback sees one path for either action.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityCategoryFollowRequest extends RepositoryTask {

    /**
     * True picks followCategory and false picks unFollowCategory. For example, follow false with
     * category id c1 sends unFollowCategory(c1, params, orgId).
     */
    public final boolean follow;

    public final String categoryId;

    public final ZDPortalCallback.CommunityFollowCallback
            followCallback;

    public CommunityCategoryFollowRequest(
            AsapRepository outerInstance, HashMap params,
            ZDPortalCallback.CommunityFollowCallback callback,
            final boolean follow, String categoryId,
            ZDPortalCallback.CommunityFollowCallback followCallback) {
        super(outerInstance, params, callback);
        this.follow = follow;

        this.categoryId = categoryId;

        this.followCallback = followCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Make copies of final-declared variables
        final String categoryId = this.categoryId;

        if (error != null) {
            return;
        }
        (!follow ? DeskBaseAPIRepository.networkInterface.unFollowCategory(categoryId, params, orgId)
                : DeskBaseAPIRepository.networkInterface.followCategory(categoryId, params, orgId))
                .enqueue(new FollowCallbackAdapter(CommunityCategoryFollowRequest.this));

    }
}
