/*
 * Routes the outcome of an articles request to the owning task's articlesCallback. Failures go to
 * onException unchanged, and a successful response is cast to KBArticlesList and passed to
 * onArticlesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBArticlesList;

public final class ArticlesCallbackAdapter extends ApiResponseHandler {
    public final GetArticlesTask owner;

    public ArticlesCallbackAdapter(final GetArticlesTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.articlesCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // A response of any other type throws ClassCastException here.
        KBArticlesList kbArticlesList = (KBArticlesList) response;
        owner.articlesCallback.onArticlesDownloaded(kbArticlesList);
    }
}
