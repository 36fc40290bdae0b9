/*
 * Sends a dislike vote for an article after dispatch, stopping early when an error was recorded,
 * and passes the whole task to ArticleUpdateCallbackAdapter.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ArticleDislikeTask extends RepositoryTask {

    public final ZDPortalCallback.ArticleUpdateVoteCallback voteCallback;
    public final String articleId;
    public final String articleIdOrPermalink;

    public ArticleDislikeTask(TertiaryAPIRepository repository, HashMap<String, String> params, ZDPortalCallback.ArticleUpdateVoteCallback errorCallback, String articleId, String articleIdOrPermalink, ZDPortalCallback.ArticleUpdateVoteCallback voteCallback) {
        super(repository, params, errorCallback);
        // The plain id and the id-or-permalink are kept as separate values because dislikeArticle
        // takes both as separate arguments.
        this.articleId = articleId;
        this.articleIdOrPermalink = articleIdOrPermalink;
        this.voteCallback = voteCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null){
            return;
        }
        // The adapter gets the task itself, not only voteCallback, so it can read any of the
        // task's fields when the reply arrives.
        DeskBaseAPIRepository.networkInterface.dislikeArticle(articleId, articleIdOrPermalink, params, orgId).enqueue(new ArticleUpdateCallbackAdapter(this));
    }
}
