/*
 * Requests the previous and next articles around one article within a category after dispatch,
 * with the reply going to PrevNextArticlesCallbackAdapter.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class KBPrevNextArticlesTask extends RepositoryTask {

    public final String articleId;
    public final String categoryId;
    public final ZDPortalCallback.KBPrevNextArticlesCallback prevNextCallback;

    public KBPrevNextArticlesTask(TertiaryAPIRepository repository, HashMap<String, String> params, ZDPortalCallback.KBPrevNextArticlesCallback errorCallback, String articleId, String categoryId, ZDPortalCallback.KBPrevNextArticlesCallback prevNextCallback) {
        super(repository, params, errorCallback);

        // Both ids are needed because getPrevNextArticles locates neighbours by article and
        // category together, sent as separate arguments.
        this.articleId = articleId;
        this.categoryId = categoryId;
        this.prevNextCallback = prevNextCallback;
    }

    @Override
    public final void run() {
        // The base run() comes first; an error recorded during dispatch returns before any request
        // is built.
        super.run();
        if (error != null){
            return;
        }
        DeskBaseAPIRepository.networkInterface.getPrevNextArticles(articleId, categoryId, params, orgId).enqueue(new PrevNextArticlesCallbackAdapter(this));
    }
}
