/*
 * Requests articles via searchArticles, which receives only params, searchFlag and orgId, so every
 * other input must arrive through the params the base run builds. A KbArticlesListAdapter bound to
 * this task takes the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class SearchArticlesTask extends RepositoryTask {

    public final ZDPortalCallback.ArticlesCallback callback;
    public final boolean searchFlag;

    public SearchArticlesTask(TertiaryAPIRepository repository, HashMap extraParams, ZDPortalCallback.ArticlesCallback caller, boolean searchFlag, ZDPortalCallback.ArticlesCallback articlesCallback) {
        super(repository, extraParams, caller);
        this.callback = articlesCallback;
        this.searchFlag = searchFlag;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.searchArticles(params, searchFlag, orgId).enqueue(new KbArticlesListAdapter(this));
    }

}
