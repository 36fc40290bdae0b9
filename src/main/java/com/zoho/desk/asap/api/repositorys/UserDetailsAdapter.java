/*
 * Adapts the reply of a profile details task, sending failures to onException and a success, cast
 * to DeskUserProfile, to onUserDetailsSuccess.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskUserProfile;

public final class UserDetailsAdapter extends ApiResponseHandler {

    public final ProfileDetailsTask holder;

    public UserDetailsAdapter(ProfileDetailsTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        // Both paths go through the task's userDetailsCallback field, not a field named callback.
        holder.userDetailsCallback.onException(errorResponse);
    }

    @Override
    public final void onSuccess(Object successResponse) {
        DeskUserProfile response = (DeskUserProfile) successResponse;
        holder.userDetailsCallback.onUserDetailsSuccess(response);
    }
}
