/*
 * Requests article details by permalink once a repository has dispatched this task, so params and
 * orgId are ready when the request is built.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ArticleDetailsTask extends RepositoryTask {

    public final ZDPortalCallback.ArticleDetailsCallback articleDetailsCallback;

    public ArticleDetailsTask(TertiaryAPIRepository repository, HashMap<String, String> params, ZDPortalCallback.ArticleDetailsCallback errorCallback, ZDPortalCallback.ArticleDetailsCallback articleDetailsCallback) {
        super(repository, params, errorCallback);
        this.articleDetailsCallback = articleDetailsCallback;
    }

    @Override
    public final void run() {
        // The base run() goes first, and any error already recorded, such as the 403 from
        // dispatchRequest or the offline code from sendAPI, ends the task before a request is
        // made.
        super.run();
        if (error != null){
            return;
        }
        // The result is delivered through ArticleDetailsCallbackAdapter using articleDetailsCallback.
        DeskBaseAPIRepository.networkInterface.getArticleDetailsWithPermalink(params, orgId).enqueue(new ArticleDetailsCallbackAdapter(this));
    }
}
