/*
 * Reports the outcome of an article vote request to the vote task's callback. Errors go to
 * onException, and success is signalled through onArticleUpdated, which takes no arguments.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import okhttp3.ResponseBody;

public final class ArticleUpdatedAdapter extends ApiResponseHandler {

    public final ArticleVoteTask holder;

    public ArticleUpdatedAdapter(ArticleVoteTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        holder.callback.onException(errorResponse);
    }

    @Override
    public final void onSuccess(Object successResponse) {
        // The body is only cast and never read, so a reply that is not a ResponseBody throws
        // ClassCastException before the callback runs.
        ResponseBody response = (ResponseBody) successResponse;
        holder.callback.onArticleUpdated();
    }
}
