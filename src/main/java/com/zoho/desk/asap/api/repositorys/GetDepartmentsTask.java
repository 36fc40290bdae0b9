/*
 * Fetches the departments list through the shared network interface after the base task's run
 * step, and routes the response through a DepartmentsCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class GetDepartmentsTask extends RepositoryTask {

    public final ZDPortalCallback.DepartmensCallback departmentsCallback;

    public GetDepartmentsTask(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback.DepartmensCallback callback, ZDPortalCallback.DepartmensCallback secondaryCallback) {
        super(repository, params, callback);
        this.departmentsCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // If error is set, no departments request is sent.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getDepartments(params, orgId).enqueue(new DepartmentsCallbackAdapter(this));
    }
}
