/*
 * Routes the reply of a related-articles task to that task's callback: errors reach onException,
 * and a successful reply, cast to KBArticlesList, reaches onArticlesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBArticlesList;

public final class ArticlesDownloadAdapter extends ApiResponseHandler {

    public final RelatedArticlesTask holder;

    public ArticlesDownloadAdapter(RelatedArticlesTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        holder.callback.onException(errorResponse);
    }

    @Override
    public final void onSuccess(Object successResponse) {
        // Any other reply type fails this cast with ClassCastException, and the callback is then
        // never called.
        KBArticlesList response = (KBArticlesList) successResponse;
        holder.callback.onArticlesDownloaded(response);
    }
}
