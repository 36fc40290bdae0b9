/*
 * Sends a vote on one article: after the base run fills params and checks the network, likeArticle
 * is enqueued with articleId and voteType, and an ArticleUpdatedAdapter bound to this task takes
 * the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ArticleVoteTask extends RepositoryTask {

    public final ZDPortalCallback.ArticleUpdateVoteCallback callback;
    public final String articleId;
    public final String voteType;

    public ArticleVoteTask(TertiaryAPIRepository repository, HashMap extraParams, ZDPortalCallback.ArticleUpdateVoteCallback caller, String articleId, String voteType, ZDPortalCallback.ArticleUpdateVoteCallback articleUpdateVoteCallback) {
        super(repository, extraParams, caller);
        this.callback = articleUpdateVoteCallback;
        this.articleId = articleId;
        this.voteType = voteType;
    }

    @Override
    public final void run() {
        super.run();
        // Returns when the base run set or found an error, since the base run is where that error
        // is reported, so no request goes out.
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.likeArticle(articleId, voteType, params, orgId).enqueue(new ArticleUpdatedAdapter(this));
    }

}
