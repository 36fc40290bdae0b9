/*
 * Adapts the reply of an unreplied-topics task to its callback, sending failures to onException
 * and a success, cast to DeskTopicsList, to onCommunityTopicsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskTopicsList;

public final class UnrepliedTopicsCallbackAdapter extends ApiResponseHandler {

    public final UnrepliedTopicsTask holder;

    public UnrepliedTopicsCallbackAdapter(UnrepliedTopicsTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        holder.callback.onException(errorResponse);
    }

    @Override
    public final void onSuccess(Object successResponse) {
        // A reply of any other type throws ClassCastException; a null reply is passed to the
        // callback as is.
        DeskTopicsList response = (DeskTopicsList) successResponse;
        holder.callback.onCommunityTopicsDownloaded(response);
    }
}
