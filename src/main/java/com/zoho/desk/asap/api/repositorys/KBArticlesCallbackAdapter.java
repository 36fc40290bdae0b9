/*
 * Bridges a related-articles API response to the owning request: errors go to
 * articlesCallback.onException, and a successful payload is cast to KBArticlesList and passed to
 * onArticlesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBArticlesList;

/**
 * Callback adapter for {@link RelatedArticlesRequest}.
 *
 * <p>Relays {@link KBArticlesList} results and errors to the request's callback.
 */
public final class KBArticlesCallbackAdapter extends ApiResponseHandler {

    public final RelatedArticlesRequest owner;

    public KBArticlesCallbackAdapter(RelatedArticlesRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.articlesCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects a KBArticlesList payload. Any other type throws ClassCastException
        // before the callback runs.
        KBArticlesList list = (KBArticlesList) data;
        owner.articlesCallback.onArticlesDownloaded(list);
    }
}
