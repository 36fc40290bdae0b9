/*
 * Asks the network interface for the followers of one category, but only once the base run has
 * finished without setting an error. The category id, the shared params and orgId all go into that
 * single request. The call is enqueued with a UsersCallbackAdapter built on this whole task. When
 * error is set, nothing is sent and this class calls no callback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CategoryFollowersRequest extends RepositoryTask {

    public final String categoryId;

    /**
     * Kept beside the callback given to the base constructor; run passes the adapter the task
     * rather than this field.
     */
    public final ZDPortalCallback.UsersCallback usersCallback;

    public CategoryFollowersRequest(
            AsapRepository outerInstance, HashMap params,
            ZDPortalCallback.UsersCallback callback, String categoryId,
            ZDPortalCallback.UsersCallback usersCallback) {
        super(outerInstance, params, callback);
        this.categoryId = categoryId;

        this.usersCallback = usersCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Make copies of final-declared variables
        final String categoryId = this.categoryId;

        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface
                .getCategoryFollowers(categoryId, params, orgId)
                .enqueue(new UsersCallbackAdapter(CategoryFollowersRequest.this));
    }
}
