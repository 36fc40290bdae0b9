/*
 * Turns the result of an article details request into calls on the task's callback: a failure goes
 * to onException, and a success is cast to KBArticle and handed to onArticleDetailsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBArticle;

/**
 * Sends an article details response to the details callback of ArticleDetailsByIdTask.
 */
public final class ArticleDetailsAdapter extends ApiResponseHandler {

    public final ArticleDetailsByIdTask holder;

    public ArticleDetailsAdapter(ArticleDetailsByIdTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        holder.callback.onException(errorResponse);
    }

    @Override
    public final void onSuccess(Object successResponse) {
        // A reply of any other type throws ClassCastException here, so the callback is not
        // reached; a null reply passes the cast unchanged.
        KBArticle response = (KBArticle) successResponse;
        holder.callback.onArticleDetailsDownloaded(response);
    }
}
