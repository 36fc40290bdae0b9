/*
 * Adapts the reply of a community category task to its callback, sending failures to onException
 * and a success, cast to CommunityCategory, to onCommunityCategoryDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityCategory;

public final class CommunityCategoryAdapter extends ApiResponseHandler {

    public final CommunityCategoryTask holder;

    public CommunityCategoryAdapter(CommunityCategoryTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        holder.callback.onException(errorResponse);

    }

    @Override
    public final void onSuccess(Object successResponse) {
        // A reply of any other type throws ClassCastException here; a null reply is passed on to
        // the callback.
        CommunityCategory response = (CommunityCategory) successResponse;
        holder.callback.onCommunityCategoryDownloaded(response);
    }
}
