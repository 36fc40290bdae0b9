/*
 * Fetches knowledge-base articles through the shared network interface after the base task's run
 * step, and routes the response through an ArticlesCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class GetArticlesTask extends RepositoryTask {

    public final ZDPortalCallback.ArticlesCallback articlesCallback;

    public GetArticlesTask(TertiaryAPIRepository repository, HashMap<String, Object> params, ZDPortalCallback.ArticlesCallback callback, ZDPortalCallback.ArticlesCallback secondaryCallback) {
        super(repository, params, callback);
        this.articlesCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // If error is set, the articles request is skipped.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getKBArticles(params, orgId).enqueue(new ArticlesCallbackAdapter(this));
    }
}
