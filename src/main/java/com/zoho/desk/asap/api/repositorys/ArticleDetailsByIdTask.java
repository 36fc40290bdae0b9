package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

/**
 * Loads one article by articleId and localeId. Both are passed on as given, so either one may be
 * null if the API accepts that.
 */
public final class ArticleDetailsByIdTask extends RepositoryTask {

    public final ZDPortalCallback.ArticleDetailsCallback callback;
    public final String articleId;
    public final String localeId;

    public ArticleDetailsByIdTask(TertiaryAPIRepository repository, HashMap extraParams, ZDPortalCallback.ArticleDetailsCallback caller, String articleId, String localeId, ZDPortalCallback.ArticleDetailsCallback articleDetailsCallback) {
        super(repository, extraParams, caller);
        this.callback = articleDetailsCallback;
        this.articleId = articleId;
        this.localeId = localeId;
    }

    @Override
    public final void run() {
        super.run();
        // A set error means super.run() has already reported it, so the request is skipped.
        if (error != null) return;
        // The adapter reads this task's callback field, not the base-class one, to deliver the
        // result.
        DeskBaseAPIRepository.networkInterface.getArticleDetails(articleId, localeId, params, orgId).enqueue(new ArticleDetailsAdapter(this));
    }

}
