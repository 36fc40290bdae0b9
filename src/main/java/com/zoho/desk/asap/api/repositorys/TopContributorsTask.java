/*
 * Fetches the top contributors list through the shared network interface after the base task's run
 * step, and routes the response through a UsersListAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TopContributorsTask extends RepositoryTask {

    public final ZDPortalCallback.UsersCallback usersCallback;

    public TopContributorsTask(AsapRepository repository, HashMap params, ZDPortalCallback.UsersCallback callback, ZDPortalCallback.UsersCallback secondaryCallback) {
        super(repository, params, callback);
        this.usersCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // A set error returns before the request is made.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTopContributors(params, orgId).enqueue(new UsersListAdapter(this));
    }
}
