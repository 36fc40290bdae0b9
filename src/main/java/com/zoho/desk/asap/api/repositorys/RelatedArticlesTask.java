/*
 * Loads articles related to a community topic: run lets the base task fill params and check
 * connectivity, then enqueues getRelatedArticlesWithTopicId with topicId, params and orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class RelatedArticlesTask extends RepositoryTask{

    public final ZDPortalCallback.ArticlesCallback callback;
    public final String topicId;


    public RelatedArticlesTask(AsapRepository repository, HashMap extraParams,ZDPortalCallback.ArticlesCallback caller, String topicId, ZDPortalCallback.ArticlesCallback articlesCallback) {
        super(repository, extraParams, caller);
        this.callback = articlesCallback;
        this.topicId = topicId;
    }

    @Override
    public final void run() {
        super.run();
        // A non-null error means the base run has already reported it, so no request is made.
        if (error != null) return;
        // The response goes through ArticlesDownloadAdapter, which this task owns.
        DeskBaseAPIRepository.networkInterface.getRelatedArticlesWithTopicId(topicId, params, orgId).enqueue(new ArticlesDownloadAdapter(this));
    }

}
