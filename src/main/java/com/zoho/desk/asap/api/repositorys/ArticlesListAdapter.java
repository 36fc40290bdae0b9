/*
 * Routes the reply of an ArticlesByTagSearchTask request to that task's articlesCallback: a
 * failure goes to onException with the ZDPortalException, and a parsed KBArticlesList goes to
 * onArticlesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBArticlesList;

public final class ArticlesListAdapter extends ApiResponseHandler<KBArticlesList> {

    public final ArticlesByTagSearchTask owner;

    public ArticlesListAdapter(ArticlesByTagSearchTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.articlesCallback.onException(exception);
    }

    @Override
    public final void onSuccess(KBArticlesList response) {
        owner.articlesCallback.onArticlesDownloaded(response);
    }
}
