/*
 * Hands the departments result of a GetDepartmentsTask to its departmentsCallback, and passes
 * errors on unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DepartmentsList;

public final class DepartmentsCallbackAdapter extends ApiResponseHandler {
    public final GetDepartmentsTask owner;

    public DepartmentsCallbackAdapter(final GetDepartmentsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.departmentsCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // A success must carry a DepartmentsList, which goes to onDepartmentsDownloaded whole; any
        // other response type throws ClassCastException here.
        DepartmentsList departmentsList = (DepartmentsList) response;
        owner.departmentsCallback.onDepartmentsDownloaded(departmentsList);
    }
}
