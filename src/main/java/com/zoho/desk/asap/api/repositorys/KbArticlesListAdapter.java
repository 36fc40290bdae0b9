/*
 * Adapts the reply of an article search task to its callback, sending failures to onException and
 * a success, cast to KBArticlesList, to onArticlesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBArticlesList;

public final class KbArticlesListAdapter extends ApiResponseHandler {

    public final SearchArticlesTask holder;

    public KbArticlesListAdapter(SearchArticlesTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        holder.callback.onException(errorResponse);
    }

    @Override
    public final void onSuccess(Object successResponse) {
        // A reply of another type throws ClassCastException here, so onArticlesDownloaded is not
        // reached.
        KBArticlesList response = (KBArticlesList) successResponse;
        holder.callback.onArticlesDownloaded(response);
    }
}
