/*
 * Task that lists followed community users, calling myFollowedCommunityUsers once the base run()
 * step leaves no error and passing the result to a UsersListHandler built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class MyFollowedUsersRequest extends RepositoryTask {

    public final ZDPortalCallback.UsersCallback usersCallback;

    public MyFollowedUsersRequest(PortalRepository repository, HashMap params,
                           ZDPortalCallback.UsersCallback callback, ZDPortalCallback.UsersCallback usersCallback) {
        // The PortalRepository is handed to the base task only.
        super(repository, params, callback);
        this.usersCallback = usersCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.myFollowedCommunityUsers(params, orgId).enqueue(new UsersListHandler(this));
    }


}
